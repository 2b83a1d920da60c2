/*
 * Adapts ViewEventHandler callbacks into events of an AbstractAdsEventHandler: each overridden
 * callback, whatever its kind, sends the same event name with the callback's JSON, so the receiver
 * cannot tell a click from a touch or focus change by the name alone.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * The handler of the deprecated view listeners: every event of a matching view is sent as the given event.
 */
final class ViewListenerEventRelay extends ViewEventHandler {
    /**
     * Receives every relayed event; eventName is fixed per instance, so one relay serves one event
     * name.
     */
    private final AbstractAdsEventHandler handler;
    private final String eventName;

    ViewListenerEventRelay(AbstractAdsEventHandler handler, String eventName) {
        this.handler = handler;
        this.eventName = eventName;
    }

    /**
     * A null event JSON becomes a new empty object, so sendEvent always gets a non-null payload.
     */
    private void relay(JSONObject eventJson) {
        handler.sendEvent(eventName, eventJson != null ? eventJson : new JSONObject());
    }

    @Override
    public void handleTouchView(JSONObject eventJson, View view, Activity activity) {
        relay(eventJson);
    }

    @Override
    public void handleLongClickView(JSONObject eventJson, View view, Activity activity) {
        relay(eventJson);
    }

    @Override
    public void handleItemSelectedView(JSONObject eventJson, View view, Activity activity) {
        relay(eventJson);
    }

    @Override
    public void handleClickView(JSONObject eventJson, View view, Activity activity) {
        relay(eventJson);
    }

    @Override
    public void handleFocusChangeView(JSONObject eventJson, View view, Activity activity) {
        relay(eventJson);
    }

    /**
     * The view, activity and extra argument are ignored by every callback here; only the JSON is
     * sent on.
     */
    @Override
    public void handleFocusChangeViewWithArg(JSONObject eventJson, View view, Object viewArg, Activity activity) {
        relay(eventJson);
    }

    @Override
    public void handleLongClickViewWithArg(JSONObject eventJson, View view, Object viewArg, Activity activity) {
        relay(eventJson);
    }

    @Override
    public void handleClickViewWithArg(JSONObject eventJson, View view, Object viewArg, Activity activity) {
        relay(eventJson);
    }
}
