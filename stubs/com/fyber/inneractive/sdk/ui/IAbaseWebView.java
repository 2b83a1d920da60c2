// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.ui;

import android.content.Context;
import android.webkit.WebView;

public class IAbaseWebView extends WebView {
    public IAbaseWebView(Context context) {
        super(context);
    }
}
