// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
    private NativeEventListener nativeEventListener;

    public void setNativeEventListener(NativeEventListener listener) {
        nativeEventListener = listener;
    }

    public NativeEventListener getNativeEventListener() {
        return nativeEventListener;
    }

    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }
}
