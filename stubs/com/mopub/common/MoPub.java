// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.common;

public class MoPub {
    /** The stand-in has no SDK version. */
    public static final String SDK_VERSION = null;
}
