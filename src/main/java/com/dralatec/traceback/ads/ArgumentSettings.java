package com.dralatec.traceback.ads;

/**
 * Gets a resource (e.g. a connector's config) that {@link ResourceLoader} downloaded.
 */
public interface ArgumentSettings {
    void onLoaded(String payload);
}
