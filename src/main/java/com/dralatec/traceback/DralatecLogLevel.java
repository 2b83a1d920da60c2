package com.dralatec.traceback;

/**
 * How much the SDK logs: a message is printed when its level is at least the one set.
 */
public enum DralatecLogLevel {
    VERBOSE, DEBUG, INFO, WARNING, ERROR;

    /** Whether a message of the given level is printed under this log level. */
    public boolean shouldPrintLog(DralatecLogLevel messageLevel) {
        return messageLevel != null && messageLevel.ordinal() >= ordinal();
    }
}
