/*
 * Accepts a field only when its declared type is exactly WebChromeClient, so fields typed as a
 * subclass or supertype are rejected.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebChromeClient;

final class WebChromeClientFieldMatcher implements ResponseFilter {
    @Override
    public final boolean accept(Accessor accessor) {
        return WebChromeClient.class.equals(accessor.getField().getType());
    }
}
