// Stand-in for HyprMX's SDK: not the real SDK; only what this project's code uses.
package com.hyprmx.android.sdk.activity;

import android.content.Context;
import android.webkit.WebView;

public class HyprMXWebView extends WebView {
    public HyprMXWebView(Context context) {
        super(context);
    }
}
