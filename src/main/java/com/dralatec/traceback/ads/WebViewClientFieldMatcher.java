/*
 * Accepts a field only when its declared type is exactly WebViewClient, so fields typed as a
 * subclass or supertype are rejected.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebViewClient;

final class WebViewClientFieldMatcher implements ResponseFilter {
    @Override
    public final boolean accept(Accessor accessor) {
        return WebViewClient.class.equals(accessor.getField().getType());
    }
}
