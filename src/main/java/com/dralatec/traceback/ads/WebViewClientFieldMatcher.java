package com.dralatec.traceback.ads;

import android.webkit.WebViewClient;

final class WebViewClientFieldMatcher implements ResponseFilter {
    @Override
    public final boolean matches(Accessor accessor) {
        return WebViewClient.class.equals(accessor.getField().getType());
    }
}
