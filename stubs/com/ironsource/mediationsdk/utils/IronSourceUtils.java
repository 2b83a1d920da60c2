// Stand-in for ironSource's SDK: not the real SDK; only what this project's code uses.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    /** The stand-in has no SDK version: null. */
    public static String getSDKVersion() {
        return null;
    }
}
