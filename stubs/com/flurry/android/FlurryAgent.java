// Stand-in for Flurry's SDK: not the real SDK; only what this project's code uses.
package com.flurry.android;

public class FlurryAgent {
    /** The stand-in has no release version: null. */
    public static String getReleaseVersion() {
        return null;
    }
}
