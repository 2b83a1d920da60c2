/*
 * Keeps one monitor per WebView in a weak-keyed static map. On creation, it installs a
 * WebViewClient and a WebChromeClient through WebViewHolder. Their callbacks call the monitor's
 * own WebViewListener methods, which pass each event to a copy of the registered listeners. URLs
 * that start with urlPrefix become onUrlEvent; other navigations become onPageFlagged with a
 * redirection flag and may go on to WebViewClientHelper.startIntentUrl. Page start, page finish
 * and the first progress of 100 all become onPageFinished2, while a JavaScript prompt becomes
 * onPageStarted2 carrying the prompt message.
 */
package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Listens to the loading events of a {@link WebView} and forwards them to the registered listeners.
 */
public final class WebViewMonitor implements WebViewListener {

    /**
     * A WeakHashMap lets an entry drop out once its WebView is no longer strongly reachable
     * elsewhere.
     */
    private static Map<WebView,WebViewMonitor> instances = new WeakHashMap<WebView,WebViewMonitor>();
    /**
     * A set, so registering the same listener twice keeps one entry and one notification.
     */
    private Set<WebViewListener> listeners = new HashSet<WebViewListener>();

    private WebViewHolder holder;

    private String urlPrefix;
    private boolean forwardNavigation;

    private WebViewMonitor(WebView webView, String urlPrefix, boolean forwardNavigation) {
        this.urlPrefix = urlPrefix;
        holder = new WebViewHolder(webView);
        this.forwardNavigation = forwardNavigation;

        holder.setWebViewClient(new WebViewClient() {
            // started, finished and originalUrl only feed hasNavigated, which sets the redirection
            // flag of onPageFlagged.
            private boolean started = false;
            private boolean finished = false;
            private String originalUrl = null;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                WebViewMonitor.this.onPageFinished2(view);
                started = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewMonitor.this.onPageFinished2(view);
                started = false;
                finished = true;
                // Only the first known original URL is kept; hasNavigated compares later values
                // against it.
                if (originalUrl == null) {
                    originalUrl = view.getOriginalUrl();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // First check whether the URL starts with the custom prefix
                if (handleCustomUrl(view, url)) {
                    return true;
                }

                if (originalUrl == null) {
                    originalUrl = view.getOriginalUrl();
                }

                // Example: the first flagged URL leaves finished true and started false;
                // onPageStarted then sets started; a second flagged URL before onPageFinished
                // finds started and finished both true, so it is reported as a redirection.
                WebViewMonitor.this.onPageFlagged(view, url, hasNavigated(view));

                finished = true;
                started = false;

                // Without a custom client, the URL is optionally handed to the helper
                if (!hasCustomClient() && forwardNavigation) {
                    return WebViewClientHelper.startIntentUrl(view, url);
                }

                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload goes through the String version, so both paths share
                // the same checks.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            private boolean hasCustomClient() {
                ClientProvider provider =  holder.getClientHolder();
                return (provider.getClient() != null &&
                        !provider.getClient().getClass().equals(WebViewClient.class));
            }

            private boolean hasNavigated(WebView view) {
                // Also true when the view's original URL has changed, for example from "a" at
                // first capture to "b" now.
                return (started && finished) || (view.getOriginalUrl() != null
                        && originalUrl != null && !view.getOriginalUrl().equals(originalUrl));
            }

            private boolean handleCustomUrl(WebView webView, String url) {
                if (url.startsWith(urlPrefix)) {
                    originalUrl = webView.getOriginalUrl();
                    String queryString = url.substring(urlPrefix.length());
                    WebViewMonitor.this.onUrlEvent(webView, urlPrefix, queryString);
                    return true;
                }
                return false;
            }

        });

        holder.setWebChromeClient(new WebChromeClient() {
            // Never reset, so onProgressChanged reports reaching 100 only once in each monitor's
            // lifetime.
            private boolean progressDone = false;

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                WebViewMonitor.this.onPageStarted2(view, message);
                // Returning false leaves the prompt to default handling by the WebView.
                return false;
            }

            /**
             * Notifies listeners once, the first time the progress reaches 100.
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100 && !progressDone) {
                    progressDone = true;
                    WebViewMonitor.this.onPageFinished2(view);
                }
            }
        });
    }

    /**
     *
     * @param webView The {@link WebView} to observe page load events with
     * @param urlPrefix The URL prefix whose URLs are reported through onUrlEvent
     * @param forwardNavigation Whether URLs are passed on to the helper when no custom client is set
     * @return The WebViewMonitor instance for the corresponding {@link WebView}
     */
    public static WebViewMonitor getInstance(WebView webView, String urlPrefix, boolean forwardNavigation) {
        // The monitor is built only on the first call for a view; urlPrefix and forwardNavigation
        // from later calls with the same view are ignored.
        WebViewMonitor monitor = instances.get(webView);
        if (monitor == null) {
            monitor = new WebViewMonitor(webView, urlPrefix, forwardNavigation);
            instances.put(webView, monitor);
        }
        return monitor;
    }

    public void addListener(WebViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WebViewListener listener) {
        listeners.remove(listener);
    }

    /**
     * @return A boolean value indicating whether this instance's
     *         WebView's WebViewClient is set or not
     */
    public boolean hasClient() {
        return holder.isClientSet();
    }

    /**
     * Get the {@link WebView} that is being observed
     */
    public WebView getWebView() {
        return holder.getWebView();
    }

    /**
     * Get the {@link WebViewClient} provider of the observed {@link WebView}
     */
    public ClientProvider getClientHolder() {
        return holder.getClientHolder();
    }

    @Override
    public void onPageFinished2(WebView view) {
        // Iterating over a copy lets a listener add or remove listeners during dispatch without a
        // ConcurrentModificationException.
        for (WebViewListener l : new HashSet<WebViewListener>(listeners)) {
            // Skipped because a HashSet accepts null and addListener does not reject it.
            if (l != null) {
                l.onPageFinished2(view);
            }
        }
    }

    @Override
    public void onUrlEvent(WebView view, String urlPrefix, String queryString) {
        for (WebViewListener l : new HashSet<WebViewListener>(listeners)) {
            if (l != null) {
                l.onUrlEvent(view, urlPrefix, queryString);
            }
        }
    }

    @Override
    public void onPageFlagged(WebView view, String url, boolean isRedirection) {
        for (WebViewListener l : new HashSet<WebViewListener>(listeners)) {
            if (l != null) {
                l.onPageFlagged(view, url, isRedirection);
            }
        }
    }

    @Override
    public void onPageStarted2(WebView view, String url) {
        for (WebViewListener l : new HashSet<WebViewListener>(listeners)) {
            if (l != null) {
                l.onPageStarted2(view, url);
            }
        }
    }

}
