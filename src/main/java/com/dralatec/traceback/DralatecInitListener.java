package com.dralatec.traceback;

/**
 * Told on the main thread whether the SDK started.
 */
public interface DralatecInitListener {
    void onInitFinished(boolean success);
}
