/*
 * Callback that receives a named event, its String data map and the Adjust device id.
 */
package com.dralatec.traceback.ads;

import java.util.Map;

public interface AttributionListener2 {
    void logEvent(String event, Map<String, String> eventData, String adid);
}
