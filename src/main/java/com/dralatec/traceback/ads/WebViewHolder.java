/*
 * Wraps a WebView's current WebViewClient and WebChromeClient in combined clients so that another
 * client sees the same events. It keeps only weak references to the view and to the installed
 * wrapper. setWebViewClient reads the existing client through WebViewClientHelper, pairs it with
 * the new one in a WebViewClientProxy, installs the proxy and records in clientSet whether this
 * worked.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to a {@link WebView} and installs wrapping clients on it.
 */
public final class WebViewHolder {
    /**
     * Weak so the holder does not keep the view alive; each method re-reads it and skips its work
     * once the view is gone.
     */
    private WeakReference<WebView> webViewRef;
    /**
     * getClientHolder gives null before a successful setWebViewClient, and also once the proxy has
     * been collected.
     */
    private WeakReference<ClientProvider> clientRef;

    /**
     * Each call to setWebViewClient overwrites this, so a later failure or a cleared view turns an
     * earlier success back to false.
     */
    private boolean clientSet;

    public WebViewHolder(WebView webView) {
        this.webViewRef = new WeakReference<WebView>(webView);
    }

    public WebView getWebView() {
        return webViewRef.get();
    }

    public ClientProvider getClientHolder() {
        return (clientRef != null ? clientRef.get() : null);
    }

    /**
     * Wraps the view's current WebViewClient together with the given one.
     */
    public void setWebViewClient(WebViewClient webViewClient) {
        WebView webView = webViewRef.get();
        if (webView != null) {
            try {
                WebViewClient orig = WebViewClientHelper.getWebViewClient(webView);
                WebViewClientProxy wrapper = new WebViewClientProxy(orig, webViewClient);
                clientRef = new WeakReference<ClientProvider>(wrapper);
                webView.setWebViewClient(wrapper);
                clientSet = true;
            } catch (Exception e) {
                Logger2.logWarning(decryptString("").intern(), decryptString("").intern(), e);
                clientSet = false;
            }

        } else {
            clientSet = false;
        }
    }

    /**
     * Wraps the chrome client the same way, but a failure here is only logged and leaves clientSet
     * untouched.
     */
    public void setWebChromeClient(WebChromeClient client) {
        WebView webView = webViewRef.get();
        if (webView != null) {
            try {
                WebChromeClient orig = WebViewClientHelper.getWebChromeClient(webView);
                DualWebChromeClient dualClient = new DualWebChromeClient(orig, client);
                WeakReference<DualWebChromeClient> dualRef = new WeakReference<DualWebChromeClient>(dualClient);
                webView.setWebChromeClient(dualClient);
            } catch (Exception e) {
                Logger2.logWarning(decryptString("").intern(), decryptString("").intern(), e);
            }

        }
    }

    public boolean isClientSet() {
        return clientSet;
    }

    /**
     * Decodes an obfuscated string; the first character is the key.
     */
    private static String decryptString(String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] chars = (encoded != null ? encoded.toCharArray() : null);
        char key = chars[0];
        char[] decoded = new char[chars.length - 1];

        for (int index = 1; index < chars.length; ++index) {
            decoded[index - 1] = (char) (chars[index] ^ index * key ^ decodeKey);
        }

        return new String(decoded);
    }

    private static long decodeKey = -3491341933553261388L;
}
