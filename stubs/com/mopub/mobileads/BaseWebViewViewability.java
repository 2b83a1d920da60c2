// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.mobileads;

import android.content.Context;
import android.webkit.WebView;

public class BaseWebViewViewability extends WebView {
    public BaseWebViewViewability(Context context) {
        super(context);
    }
}
