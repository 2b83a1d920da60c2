// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy.mraid.view;

import android.content.Context;
import android.webkit.WebView;

public class MraidView extends WebView {
    public MraidView(Context context) {
        super(context);
    }
}
