// Stand-in for LifeStreet's SDK: not the real SDK; only what this project's code uses.
package com.lifestreet.android.lsmsdk.mraid;

import android.content.Context;
import android.webkit.WebView;

public class MRAIDWebView extends WebView {
    public MRAIDWebView(Context context) {
        super(context);
    }
}
