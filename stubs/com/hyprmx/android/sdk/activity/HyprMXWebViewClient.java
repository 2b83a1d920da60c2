// Stand-in for HyprMX's SDK: not the real SDK; only what this project's code uses.
package com.hyprmx.android.sdk.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HyprMXWebViewClient extends WebViewClient {
    /** Listener of the pages the SDK's web view loads. */
    public interface HyprMXWebViewClientListener {
        void onWebViewClientPageFinished(WebView webView, String url);

        void onWebViewClientReceivedError(WebView webView, int errorCode, String description, String failingUrl);

        boolean shouldOverrideUrlLoading(WebView webView, String url);

        void onPageStarted(WebView webView, String url, Bitmap favicon);
    }
}
