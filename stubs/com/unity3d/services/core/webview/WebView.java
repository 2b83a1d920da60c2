// Stand-in for Unity's SDK: not the real SDK; only what this project's code uses.
package com.unity3d.services.core.webview;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
