/*
 * Holds one trace entry's type, value, source, timestamp and details, readable through getters;
 * the empty constructor leaves them null or zero.
 */
package com.dralatec.traceback.ads;

import lombok.Getter;

public final class TraceRecord {

    @Getter private String type, value, source;
    @Getter private long timestamp;
    @Getter private StringPairs details;

    public TraceRecord() {}

    public TraceRecord(String type, String value, String source, long timestamp, StringPairs details) {
        this.type = type;
        this.value = value;
        this.source = source;
        this.timestamp = timestamp;
        this.details = details;
    }

}
