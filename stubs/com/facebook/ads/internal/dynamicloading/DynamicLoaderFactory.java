// Stand-in for Facebook Audience Network's SDK: not the real SDK; only what this project's code uses.
package com.facebook.ads.internal.dynamicloading;

public class DynamicLoaderFactory {
    /** The stand-in loads no SDK code: null. */
    public static DynamicLoader getDynamicLoader() {
        return null;
    }
}
