// Stand-in for Amazon's SDK: not the real SDK; only what this project's code uses.
package com.amazon.device.ads;

public class ModelessInterstitialAd implements Ad {
    private AdListener listener;

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }
}
