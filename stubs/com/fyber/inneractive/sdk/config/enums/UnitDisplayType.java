// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.config.enums;

public enum UnitDisplayType {
    INTERSTITIAL,
    LANDSCAPE,
    MRECT,
    BANNER,
    REWARDED,
    SQUARE,
    VERTICAL,
    DEFAULT
}
