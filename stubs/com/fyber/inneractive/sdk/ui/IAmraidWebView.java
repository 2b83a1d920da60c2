// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.ui;

import android.content.Context;

public class IAmraidWebView extends IAbaseWebView {
    public IAmraidWebView(Context context) {
        super(context);
    }
}
