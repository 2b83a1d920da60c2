// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy;

public class TJSplitWebView {
    /** Nothing was loaded by the stand-in: null. */
    public String getLastUrl() {
        return null;
    }
}
