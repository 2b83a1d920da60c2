// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk;

public final class R {
    public static final class id {
        public static final int inneractive_webview_mraid = 0x7f0b0001;
    }
}
