// Stand-in for HyprMX's SDK: not the real SDK; only what this project's code uses.
package com.hyprmx.android.sdk;

public class HyprMXHelper {
    private static HyprMXHelper instance;

    /** Null until the SDK is set up; the stand-in is never set up by this project's code. */
    public static HyprMXHelper getInstance() {
        return instance;
    }

    /** No distributor id was given to the stand-in: null. */
    public String getDistributorId() {
        return null;
    }

    /** No property id was given to the stand-in: null. */
    public String getPropertyId() {
        return null;
    }
}
