// Stand-in for FIVE's SDK: not the real SDK; only what this project's code uses.
package com.five_corp.ad;

public class FiveAd {
    private static FiveAd singleton;

    /** Null until the SDK is set up; the stand-in is never set up by this project's code. */
    public static FiveAd getSingleton() {
        return singleton;
    }

    /** The stand-in has no SDK version: 0. */
    public static int getSdkVersion() {
        return 0;
    }
}
