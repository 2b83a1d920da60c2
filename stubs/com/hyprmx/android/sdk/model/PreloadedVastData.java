// Stand-in for HyprMX's SDK: not the real SDK; only what this project's code uses.
package com.hyprmx.android.sdk.model;

import java.util.Map;

public class PreloadedVastData {
    /** No VAST data was given to the stand-in: null. */
    public Map<String, String> getParameters() {
        return null;
    }
}
