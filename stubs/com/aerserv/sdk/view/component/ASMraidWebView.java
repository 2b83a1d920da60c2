// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk.view.component;

import android.content.Context;
import android.webkit.WebView;

public class ASMraidWebView extends WebView {
    public ASMraidWebView(Context context) {
        super(context);
    }
}
