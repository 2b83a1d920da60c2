// Stand-in for HyprMX's SDK: not the real SDK; only what this project's code uses.
package com.hyprmx.android.sdk.placement;

public enum PlacementType {
    INVALID,
    INTERSTITIAL,
    NOT_INITIALIZED,
    REWARDED
}
