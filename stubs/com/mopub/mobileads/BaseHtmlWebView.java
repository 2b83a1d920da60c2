// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.mobileads;

import android.content.Context;
import android.webkit.WebView;

public class BaseHtmlWebView extends WebView {
    public BaseHtmlWebView(Context context) {
        super(context);
    }

    public boolean wasClicked() {
        return false;
    }
}
