/*
 * Runs on the owning generator's handler thread to wrap an already built JSON array of events in
 * one payload from EventGenerator, then delivers that payload to the listener on the main thread.
 * The constructor stores the owner, online flag, array and listener. safeRun builds the payload
 * with no input object and with hasEvents and isUploadQueue false, attaches the array under a
 * single key, and posts the callback.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventBatchTask extends SafeRunnable {
    @Override
    public final void safeRun() throws Exception {
        // With hasEvents false, the generator does not attach the last touch range, so the batch
        // carries only the base fields, timestamps and identifiers.
        final JSONObject payload = owner.buildPayload(null, isOnline, false, false);

        try {
            payload.put(decode("").intern(), eventBatch);
        } catch (JSONException e) {
            Logger3.logError(decode("").intern(), decode("").intern(), e);
        }

        HandlerDispatcher.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                eventListener.onEventGenerated(payload);
            }
        });
    }

    EventBatchTask(EventGenerator owner, boolean isOnline, JSONArray eventBatch, EventGenerator.EventListener eventListener) {
        super();
        this.owner = owner;
        this.isOnline = isOnline;
        this.eventBatch = eventBatch;
        this.eventListener = eventListener;
    }

    private EventGenerator owner;
    private boolean isOnline;
    private JSONArray eventBatch;
    private EventGenerator.EventListener eventListener;

    private static long keyLong = 2736893714055528959L;

    // Decodes an obfuscated string whose first character is the key.
    private static String decode(String param) {
        if (param.isEmpty()) return "";
        char[] chars = param.toCharArray();
        char shift = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; ++i) {
            result[i - 1] = (char) (chars[i] ^ (i * shift) ^ keyLong);
        }
        return new String(result);
    }
}
