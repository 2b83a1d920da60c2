package com.dralatec.traceback.ads;

/**
 * Listener that a {@link ForegroundWatcher} notifies when the watched activity
 * comes to the top or leaves it again.
 */
public interface WatcherListener {
    /**
     * Called when the watched activity has stayed on top for the timeout.
     */
    void onForeground();

    /**
     * Called when the watched activity is no longer on top.
     */
    void onBackground();

}
