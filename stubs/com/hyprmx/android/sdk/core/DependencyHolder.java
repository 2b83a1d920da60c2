// Stand-in for HyprMX's SDK: not the real SDK; only what this project's code uses.
package com.hyprmx.android.sdk.core;

import com.hyprmx.android.sdk.model.PreloadedVastData;

public class DependencyHolder {
    public static final DependencyHolder INSTANCE = new DependencyHolder();

    /** No distributor id was given to the stand-in: null. */
    public String getDistributorId() {
        return null;
    }

    /** Nothing was preloaded by the stand-in: null. */
    public PreloadedVastData getPreloadedData() {
        return null;
    }
}
