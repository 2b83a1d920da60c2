// Stand-in for HyprMX's SDK: not the real SDK; only what this project's code uses.
package com.hyprmx.android.sdk.api.data;

import java.util.List;

public class WebTrafficObject {
    public List<WebTrafficURL> urls;

    /** One URL of the web traffic offer. */
    public static class WebTrafficURL {
    }
}
