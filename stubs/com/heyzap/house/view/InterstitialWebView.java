// Stand-in for Heyzap's SDK: not the real SDK; only what this project's code uses.
package com.heyzap.house.view;

import android.content.Context;
import android.webkit.WebView;

public class InterstitialWebView extends WebView {
    public InterstitialWebView(Context context) {
        super(context);
    }
}
