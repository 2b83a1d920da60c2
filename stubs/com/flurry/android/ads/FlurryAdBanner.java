// Stand-in for Flurry's SDK: not the real SDK; only what this project's code uses.
package com.flurry.android.ads;

public class FlurryAdBanner {
    private FlurryAdBannerListener listener;

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    /** No ad space was given to the stand-in: null. */
    public String getAdSpace() {
        return null;
    }
}
