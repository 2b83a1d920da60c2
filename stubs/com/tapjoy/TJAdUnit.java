// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy;

public class TJAdUnit {
    /** Listener of the ad unit's web view. */
    public interface TJAdUnitWebViewListener {
        void onContentReady();

        void onClosed();

        void onClick();
    }

    /** Listener of the ad unit's video. */
    public interface TJAdUnitVideoListener {
        void onVideoStart();

        void onVideoCompleted();

        void onVideoError(String error);
    }
}
