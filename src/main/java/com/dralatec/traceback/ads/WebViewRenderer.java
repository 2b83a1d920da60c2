package com.dralatec.traceback.ads;

import android.webkit.WebView;

import java.util.List;

import org.json.JSONObject;

/**
 * The {@link WebViewState} of a {@link WebViewTracker}: reports to an {@link EventBridge.VoidCallback}
 * (onStart/onCancel when following starts/stops, onFinish when a page has loaded, onFinishWithExtra with
 * a message of the page's script, onErrorWithExtra with an event of the page's script, onEndWithExtra
 * with the URL the page navigates to, onError when the client could not be installed).
 */
final class WebViewRenderer extends WebViewState {
    private EventBridge.VoidCallback callback;
    private boolean enabled = true;

    /**
     * @param pageName the prefix of the URLs of the page's script events
     * @param enabled  whether the WebView's pages are followed at all
     */
    void configure(String pageName, List<String> ids, boolean webViewOnly, boolean forceRescan, boolean enabled) {
        setUrlPrefix(pageName);
        this.enabled = enabled;
    }

    void setCallback(EventBridge.VoidCallback callback) {
        this.callback = callback;
    }

    /** Starts following the WebView, when following is enabled. */
    @Override
    void attach(WebView webView) {
        if (enabled) {
            super.attach(webView);
        }
    }

    private JSONObject data() {
        return new JSONObject();
    }

    private boolean reporting() {
        return callback != null;
    }

    @Override
    void onTrackingStarted(WebView webView) {
        if (reporting()) {
            callback.onStart(data(), webView, activityOf(webView));
        }
    }

    @Override
    void onTrackingStopped(WebView webView) {
        if (reporting()) {
            callback.onCancel(data(), webView, activityOf(webView));
        }
    }

    @Override
    void onClientFailed(WebView webView) {
        if (reporting()) {
            callback.onError(data(), webView, activityOf(webView));
        }
    }

    @Override
    void onPageLoaded(WebView webView) {
        if (reporting()) {
            callback.onFinish(data(), webView, activityOf(webView));
        }
    }

    @Override
    void onMessage(WebView webView, String message) {
        if (reporting()) {
            callback.onFinishWithExtra(data(), webView, message, activityOf(webView));
        }
    }

    @Override
    void onNavigation(WebView webView, String url, boolean isRedirection) {
        if (reporting()) {
            callback.onEndWithExtra(data(), webView, url, activityOf(webView));
        }
    }

    @Override
    void onScriptEvent(WebView webView, String query) {
        if (reporting()) {
            callback.onErrorWithExtra(data(), webView, query, activityOf(webView));
        }
    }
}
