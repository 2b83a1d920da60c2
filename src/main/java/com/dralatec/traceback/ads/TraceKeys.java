package com.dralatec.traceback.ads;

/** Keys of the trace records (named constants, each the words of its name in lower case). */
final class TraceKeys {

    static final String TIMESTAMP = "timestamp";
    static final String TYPE = "type";
    static final String VALUE = "value";

    private TraceKeys() {
    }
}
