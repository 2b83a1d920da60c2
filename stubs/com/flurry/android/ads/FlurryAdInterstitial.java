// Stand-in for Flurry's SDK: not the real SDK; only what this project's code uses.
package com.flurry.android.ads;

public class FlurryAdInterstitial {
    private FlurryAdInterstitialListener listener;

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    /** No ad space was given to the stand-in: null. */
    public String getAdSpace() {
        return null;
    }
}
