// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.webcontroller;

import com.verizon.ads.ErrorInfo;

public class WebController {
    /** Listener of the web ad controller. */
    public interface WebControllerListener {
        void onClicked();

        void onAdLeftApplication();

        void onError(ErrorInfo errorInfo);

        void expand();

        void resize();

        void close();

        void unload();
    }
}
