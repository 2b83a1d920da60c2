package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;

/**
 * Listener for record events.
 */
public interface BatchListener {

    /**
     * Callback invoked when a record is flushed.
     *
     * @param record The record that was flushed.
     */
    void onRecordFlushed(Record record) throws UnsupportedEncodingException;

    /**
     * Callback invoked when a payload is added to a record.
     *
     * @param record The record that was added to.
     * @param payload The payload that was added to the record.
     */
    void onRecordAdded(Record record, String payload);
}
