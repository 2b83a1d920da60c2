// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.common;

public class MoPub {
    /** The version this stand-in stands for. */
    public static final String SDK_VERSION = "5.18.0";
}
