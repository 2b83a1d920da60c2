package com.dralatec.traceback;

/**
 * Told by the SDK when an ad of a followed network is displayed or closed.
 */
public interface AdListener {
    void adDisplayed(String adName, Advertising.AdType adType);

    void adClosed(String adName, Advertising.AdType adType);
}
