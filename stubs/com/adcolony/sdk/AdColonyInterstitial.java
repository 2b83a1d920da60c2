// Stand-in for AdColony's SDK: not the real SDK; only what this project's code uses.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private AdColonyInterstitialListener listener;

    public AdColonyInterstitialListener getListener() {
        return listener;
    }

    public void setListener(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /** No zone was given to the stand-in: null. */
    public String getZoneID() {
        return null;
    }
}
