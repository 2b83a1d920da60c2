// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy;

import android.content.Context;
import android.webkit.WebView;

public class TJWebView extends WebView {
    public TJWebView(Context context) {
        super(context);
    }
}
