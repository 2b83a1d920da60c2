// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.nativeads;

public class NativeAd {
    public BaseNativeAd getBaseNativeAd() {
        return null;
    }

    public String getAdUnitId() {
        return null;
    }

    public Object getMoPubAdRenderer() {
        return null;
    }
}
