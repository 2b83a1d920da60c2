/*
 * Wraps two WebViewClients. Each forwarded callback goes first to secondary inside a try that logs
 * any Throwable. Primary, when non-null, then receives the callback and its result is returned;
 * without primary the WebViewClient default handles it. For the URL-override callbacks, a true
 * from secondary ends the chain, and SSL errors skip secondary entirely.
 */
package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebViewClient installed on a followed WebView: passes every callback to the SDK's client first
 * (failures are only logged), then to the app's own client, or to the default implementation when the
 * app has none. A URL that the SDK's client takes over is not loaded.
 */
public final class WebViewClientProxy extends WebViewClient implements ClientProvider {
    /**
     * May be null; each callback checks it before use, and whatever it throws is not caught here.
     */
    private final WebViewClient primary;
    /**
     * Called first by each forwarding method; anything it throws is caught and logged, never
     * passed on to the WebView.
     */
    private final WebViewClient secondary;

    public WebViewClientProxy(WebViewClient primary, WebViewClient secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** The app's own client (null when it has none). */
    @Override
    public WebViewClient getClient() {
        return primary;
    }

    /**
     * Logs under this class's simple name, with the throwable's class name as the message.
     */
    private static void warn(Throwable th) {
        Logger2.logWarning(WebViewClientProxy.class.getSimpleName(), th.getClass().getName(), th);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // A true from secondary means it took the URL: true is returned and primary is never
            // asked. A false or an exception falls through.
            if (secondary.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
        } catch (Throwable th) {
            warn(th);
        }
        // Otherwise primary decides; with secondary false and primary null, the WebViewClient
        // default returns false and the WebView loads the URL itself.
        return primary != null ? primary.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            // Same rule as the String overload.
            if (secondary.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
        } catch (Throwable th) {
            warn(th);
        }
        return primary != null ? primary.shouldOverrideUrlLoading(view, request)
                : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            secondary.onPageStarted(view, url, favicon);
        } catch (Throwable th) {
            warn(th);
        }
        // Primary replaces the default rather than running before it, so super runs only when
        // there is no app client.
        if (primary != null) {
            primary.onPageStarted(view, url, favicon);
            return;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            secondary.onPageFinished(view, url);
        } catch (Throwable th) {
            warn(th);
        }
        if (primary != null) {
            primary.onPageFinished(view, url);
            return;
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            secondary.onLoadResource(view, url);
        } catch (Throwable th) {
            warn(th);
        }
        if (primary != null) {
            primary.onLoadResource(view, url);
            return;
        }
        super.onLoadResource(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            // Secondary's response is discarded: the WebView gets primary's response, or the
            // default's null, which lets the request load normally.
            secondary.shouldInterceptRequest(view, request);
        } catch (Throwable th) {
            warn(th);
        }
        return primary != null ? primary.shouldInterceptRequest(view, request)
                : super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            secondary.onReceivedError(view, request, error);
        } catch (Throwable th) {
            warn(th);
        }
        if (primary != null) {
            primary.onReceivedError(view, request, error);
            return;
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            secondary.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable th) {
            warn(th);
        }
        if (primary != null) {
            primary.onReceivedHttpError(view, request, errorResponse);
            return;
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Only the app's client decides (the default implementation would cancel the load).
        if (primary != null) {
            primary.onReceivedSslError(view, handler, error);
            return;
        }
        super.onReceivedSslError(view, handler, error);
    }
}
