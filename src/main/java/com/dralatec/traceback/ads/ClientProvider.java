package com.dralatec.traceback.ads;

import android.webkit.WebViewClient;

/**
 * Classes that implement this interface provide a {@link WebViewClient}.
 */
public interface ClientProvider {

    /**
     * @return The {@link WebViewClient} that is provided by this instance.
     */
    public WebViewClient getClient();
}
