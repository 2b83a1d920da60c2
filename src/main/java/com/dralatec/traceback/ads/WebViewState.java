package com.dralatec.traceback.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Follows the pages of one WebView of an ad: installs the {@link WebViewMonitor} (which wraps the
 * WebView's client and chrome client), injects the tracking script into each page loaded and reports
 * what happens. Subclasses pass the reports on to their tracker.
 */
abstract class WebViewState implements WebViewListener {
    private WeakReference<WebView> webViewRef;
    private String id;
    private String urlPrefix;
    private String script;
    private boolean forwardNavigation;

    final void setId(String id) {
        this.id = id;
    }

    final String getId() {
        return id;
    }

    /** Prefix of the URLs by which the page's script reports events (the monitor intercepts them). */
    final void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    /** The JavaScript injected into each page once it has loaded. */
    final void setScript(String script) {
        this.script = script;
    }

    final void setForwardNavigation(boolean forwardNavigation) {
        this.forwardNavigation = forwardNavigation;
    }

    final WebView getWebView() {
        return webViewRef != null ? webViewRef.get() : null;
    }

    /** Starts following the given WebView. */
    void attach(WebView webView) {
        webViewRef = new WeakReference<WebView>(webView);
        onTrackingStarted(webView);
        WebViewMonitor monitor = monitorOf(webView);
        monitor.addListener(this);
        if (!monitor.hasClient()) {
            onClientFailed(webView);
        }
    }

    /** Stops following the WebView. */
    void detach() {
        WebView webView = getWebView();
        if (webView != null) {
            monitorOf(webView).removeListener(this);
            onTrackingStopped(webView);
        }
        webViewRef = null;
    }

    private WebViewMonitor monitorOf(WebView webView) {
        // A blank prefix would take every URL for an event, so it stands for one that no URL starts with.
        String prefix = TextUtils.isEmpty(urlPrefix) ? String.valueOf('\0') : urlPrefix;
        return WebViewMonitor.getInstance(webView, prefix, forwardNavigation);
    }

    static Activity activityOf(WebView webView) {
        Activity activity = ViewFinder.findActivity(webView);
        return activity != null ? activity : ActivityTracker.getInstance().getCurrentActivity();
    }

    @Override
    public void onPageFinished2(WebView view) {
        if (!TextUtils.isEmpty(script)) {
            WebViewClientHelper.injectScript(view, script);
        }
        onPageLoaded(view);
    }

    @Override
    public void onPageStarted2(WebView view, String message) {
        onMessage(view, message);
    }

    @Override
    public void onPageFlagged(WebView view, String url, boolean isRedirection) {
        onNavigation(view, url, isRedirection);
    }

    @Override
    public void onUrlEvent(WebView view, String prefix, String query) {
        onScriptEvent(view, query);
    }

    abstract void onTrackingStarted(WebView webView);

    abstract void onTrackingStopped(WebView webView);

    abstract void onClientFailed(WebView webView);

    abstract void onPageLoaded(WebView webView);

    /** A message of the page's script (a JavaScript prompt). */
    abstract void onMessage(WebView webView, String message);

    /** The page navigates to another URL (e.g. after a click on the ad). */
    abstract void onNavigation(WebView webView, String url, boolean isRedirection);

    /** An event the page's script reports through a URL with the prefix. */
    abstract void onScriptEvent(WebView webView, String query);
}
