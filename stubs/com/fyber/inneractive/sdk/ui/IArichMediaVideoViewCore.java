// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.ui;

import android.content.Context;
import android.widget.RelativeLayout;

public class IArichMediaVideoViewCore extends RelativeLayout {
    public IArichMediaVideoViewCore(Context context) {
        super(context);
    }

    public interface BaseVideoViewListener {
        void onVideoError(boolean videoInterrupted);

        void onVideoCompleted(boolean isOnDemand);
    }
}
