// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.c;

/** The content of a loaded ad spot (its obfuscated name in the SDK). */
public class f {
    public boolean isFullscreenAd() {
        return false;
    }

    public boolean isVideoAd() {
        return false;
    }

    public String getClickThroughUrl() {
        return null;
    }
}
