// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.mraid;

import android.content.Context;
import android.webkit.WebView;

public class MraidBridge {
    public static class MraidWebView extends WebView {
        public MraidWebView(Context context) {
            super(context);
        }
    }

    public interface MraidBridgeListener {
    }
}
