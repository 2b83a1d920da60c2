// Stand-in for InMobi's SDK: not the real SDK; only what this project's code uses.
package com.inmobi.ads;

public class InMobiInterstitial {
    /** Listener type of an interstitial. */
    public interface InterstitialAdListener2 {
    }
}
