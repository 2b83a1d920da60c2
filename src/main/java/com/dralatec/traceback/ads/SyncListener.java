package com.dralatec.traceback.ads;

/**
 * Told by {@link ServiceHub} each time the SDK's settings were synced (loaded from the store or received anew).
 */
public interface SyncListener {
    void onSync();
}
