// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy;

public class Tapjoy {
    /** The stand-in has no SDK version: null. */
    public static String getVersion() {
        return null;
    }
}
