// Stand-in for Facebook Audience Network's SDK: not the real SDK; only what this project's code uses.
package com.facebook.ads.internal.settings;

public class AdSdkVersion {
    /** The SDK's version, read by reflection; the stand-in has none. */
    public static String BUILD;
}
