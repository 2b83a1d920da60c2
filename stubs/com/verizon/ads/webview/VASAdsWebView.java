// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.webview;

import android.content.Context;
import android.webkit.WebView;

public class VASAdsWebView extends WebView {
    public VASAdsWebView(Context context) {
        super(context);
    }
}
