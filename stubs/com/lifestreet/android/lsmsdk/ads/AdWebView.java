// Stand-in for LifeStreet's SDK: not the real SDK; only what this project's code uses.
package com.lifestreet.android.lsmsdk.ads;

import android.content.Context;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }
}
