// Stand-in for Adjust's SDK: not the real SDK; only what this project's code uses.
package com.adjust.sdk;

public class Adjust {
    private static final AdjustInstance DEFAULT_INSTANCE = new AdjustInstance();

    public static AdjustInstance getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** No adid until the attribution gives one. */
    public static String getAdid() {
        AdjustAttribution attribution = DEFAULT_INSTANCE.getAttribution();
        return attribution == null ? null : attribution.adid;
    }
}
