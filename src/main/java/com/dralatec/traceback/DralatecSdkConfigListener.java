package com.dralatec.traceback;

/**
 * Told once, on the main thread, when the SDK has its configuration in place and its connectors loaded.
 */
public interface DralatecSdkConfigListener {
    void onSdkConfigReady();
}
