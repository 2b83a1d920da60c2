package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;

/**
 * Listener for record events.
 */
public interface BatchListener {

    /**
     * Callback invoked when a record was sent.
     *
     * @param record The server's reply.
     */
    void onSuccess(Record record) throws UnsupportedEncodingException;

    /**
     * Callback invoked when sending a record failed.
     *
     * @param record The server's reply, or null.
     * @param payload The reason.
     */
    void onFailure(Record record, String payload);
}
