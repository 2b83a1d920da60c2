package com.dralatec.traceback;

/**
 * Logging switches of the SDK.
 */
public final class LogUtils {
    /** Debug logging of the SDK's internals. */
    public static boolean logDebug = false;

    private LogUtils() {
    }
}
