package com.dralatec.traceback.ads;

import org.json.JSONObject;

/** Listener of the events the SDK sends: may return a JSON object that is merged into the event's data. */
public interface EventListener2 {
    JSONObject onEvent(String eventName, JSONObject payload);
}
