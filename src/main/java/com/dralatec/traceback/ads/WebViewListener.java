/*
 * Callbacks for WebView page starts and finishes, flagged pages with a reason and main-frame
 * marker, and named URL events.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebView;

public interface WebViewListener {
    void onPageStarted2(WebView view, String url);

    void onPageFinished2(WebView view);

    void onPageFlagged(WebView view, String reason, boolean isMainFrame);

    void onUrlEvent(WebView view, String event, String url);
}
