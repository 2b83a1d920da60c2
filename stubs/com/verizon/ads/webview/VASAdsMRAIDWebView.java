// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.webview;

import android.content.Context;

public class VASAdsMRAIDWebView extends VASAdsWebView {
    public VASAdsMRAIDWebView(Context context) {
        super(context);
    }
}
