// Stand-in for AppLovin's SDK: not the real SDK; only what this project's code uses.
package com.applovin.sdk;

public final class AppLovinSdk {
    /** The stand-in has no SDK version. */
    public static final String VERSION = null;
}
