// Stand-in for HyprMX's SDK: not the real SDK; only what this project's code uses.
package com.hyprmx.android.sdk.core;

public class HyprMXController {
    /** The stand-in has no placement controller: null. */
    public Object getPlacementController() {
        return null;
    }
}
