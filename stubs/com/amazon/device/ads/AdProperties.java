// Stand-in for Amazon's SDK: not the real SDK; only what this project's code uses.
package com.amazon.device.ads;

public class AdProperties {
    /** Kinds of Amazon ads. */
    public enum AdType {
        IMAGE_BANNER,
        MRAID_1,
        MRAID_2,
        INTERSTITIAL,
        MODELESS_INTERSTITIAL
    }
}
