// Stand-in for Amazon's SDK: not the real SDK; only what this project's code uses.
package com.amazon.device.ads;

public class AdRegistration {
    /** The stand-in has no SDK version: null. */
    public static String getVersion() {
        return null;
    }
}
