// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.vastcontroller;

public class VASTController {
    /** Listener of the VAST player. */
    public interface VASTControllerListener {
        void onVideoComplete();

        void onClicked();

        void onAdLeftApplication();

        void close();
    }

    private VASTControllerListener listener;

    public void setListener(VASTControllerListener listener) {
        this.listener = listener;
    }
}
