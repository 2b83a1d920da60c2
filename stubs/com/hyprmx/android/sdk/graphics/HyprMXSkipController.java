// Stand-in for HyprMX's SDK: not the real SDK; only what this project's code uses.
package com.hyprmx.android.sdk.graphics;

public class HyprMXSkipController {
    /** Listener of the skip button's offset. */
    public interface Listener {
        void onSkipOffsetReached();
    }
}
