// Stand-in for Flurry's SDK: not the real SDK; only what this project's code uses.
package com.flurry.android.ads;

import java.util.List;

public class FlurryAdNative {
    private FlurryAdNativeListener listener;

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    /** No ad space was given to the stand-in: null. */
    public String getAdSpace() {
        return null;
    }

    /** No ad was fetched by the stand-in: no assets (null), not a video ad. */
    public List<FlurryAdNativeAsset> getAssetList() {
        return null;
    }

    public boolean isVideoAd() {
        return false;
    }
}
