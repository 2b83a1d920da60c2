// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk;

public class AerServSettings {
    /** The SDK is never initialised here, so it has no site id. */
    public static String getSiteId() {
        return null;
    }
}
