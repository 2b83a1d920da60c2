package com.dralatec.traceback.ads;

import android.webkit.WebView;

import java.util.List;

/**
 * Follows one WebView for a {@link WebViewTracker5}: reports the start and end of following, page loads
 * (of the configured URLs only), the messages and events of the page's script and its navigations.
 */
final class WebViewCollector extends WebViewTracker4 {

    @Override
    void onTrackingStarted(WebView webView) {
        report(STARTED, webView);
    }

    @Override
    void onTrackingStopped(WebView webView) {
        report(STOPPED, webView);
    }

    @Override
    void onClientFailed(WebView webView) {
        if (!getOptions().isIgnoreErrors()) {
            report(FAILED, webView);
        }
    }

    @Override
    void onPageLoaded(WebView webView) {
        List<String> urls = getOptions().getUrls();
        String url = webView.getUrl();
        if (urls != null) {
            boolean listed = false;
            for (String prefix : urls) {
                listed |= url != null && url.startsWith(prefix);
            }
            if (!listed) {
                return;
            }
        }
        report(LOADED, webView);
    }

    @Override
    void onMessage(WebView webView, String message) {
        report(MESSAGE, webView, message);
    }

    @Override
    void onNavigation(WebView webView, String url, boolean isRedirection) {
        report(NAVIGATION, webView, url);
    }

    @Override
    void onScriptEvent(WebView webView, String query) {
        report(SCRIPT_EVENT, webView, query);
    }
}
