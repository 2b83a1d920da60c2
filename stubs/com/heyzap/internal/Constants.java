// Stand-in for Heyzap's SDK: not the real SDK; only what this project's code uses.
package com.heyzap.internal;

public class Constants {
    public enum AdUnit {
        BANNER,
        INCENTIVIZED,
        INTERSTITIAL,
        NATIVE,
        OFFERWALL,
        VIDEO,
        UNKNOWN
    }

    public enum CreativeType {
        STATIC,
        BANNER,
        INCENTIVIZED,
        NATIVE,
        OFFERWALL,
        VIDEO,
        UNKNOWN
    }
}
