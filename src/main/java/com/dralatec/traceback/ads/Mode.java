package com.dralatec.traceback.ads;

/**
 * Which fields of an event the live events panel lists: all of them, or only the configured entries.
 */
public enum Mode {
    ALL,
    ENTRIES;

    static Mode fromName(String name) {
        for (Mode mode : values()) {
            if (mode.name().equalsIgnoreCase(name)) {
                return mode;
            }
        }
        return ALL;
    }
}
