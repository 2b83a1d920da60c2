package com.dralatec.keeva;

/**
 * Settings shared by every {@link Keeva} store.
 */
public final class KeevaConfig {
    /** Logs what the stores do (debug level). */
    public static boolean logDebug = false;

    private KeevaConfig() {
    }
}
