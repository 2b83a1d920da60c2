// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    /** The stand-in has no SDK version. */
    public static String getVersion() {
        return null;
    }
}
