// Stand-in for Flurry's SDK: not the real SDK; only what this project's code uses.
package com.flurry.android.ads;

public class FlurryAdNativeAsset {
    /** No asset was given to the stand-in: null. */
    public String getName() {
        return null;
    }

    public String getValue() {
        return null;
    }

    public FlurryAdNativeAssetType getType() {
        return null;
    }
}
