/*
 * Produces event payloads for one session off the main thread. The constructor starts a dedicated
 * HandlerThread, and enqueueEvent and enqueueEvents post an EventTask or EventBatchTask to its
 * Handler, so queued work runs one task at a time in posting order. Those tasks call back into
 * buildPayload. It extends the parent payload with a wall-clock and an elapsed-realtime timestamp,
 * the session id, the source id and the sequence, and adds the last touch range when hasEvents is
 * true. sequence and pendingCount are package fields that EventTask reads and changes on that
 * handler thread.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventGenerator extends PayloadBuilder {

    public interface EventListener {
        void onEventGenerated(JSONObject jsonObject);
    }

    private int sourceId;
    private String sessionId;
    private Handler handler;
    /**
     * Bumped by EventTask for one specific event name and reported by buildPayload, which sends 1
     * while it is still 0.
     */
    int sequence;
    /**
     * Next per-event number; EventTask reads it and then increments it, so starting at 1 numbers
     * events 1, 2, 3 and so on.
     */
    int pendingCount;

    EventGenerator(final Context context, final ConfigEntry configEntry, final int sourceId, final String sessionId) {
        super(context, configEntry);
        this.sourceId = sourceId;
        this.sequence = 0;
        this.pendingCount = 1;
        this.sessionId = sessionId;
        HandlerThread thread = new HandlerThread(decode('\0', 23, 0).intern());
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * The lock only covers posting; the task itself runs later on the handler thread.
     */
    public final synchronized void enqueueEvent(final String eventName, final JSONObject eventPayload, final JSONObject baseEvent, final boolean isOnline, final EventListener eventListener) {
        handler.post(new EventTask(this, eventName, eventPayload, baseEvent, isOnline, eventListener));
    }

    public final void enqueueEvents(final JSONArray eventBatch, final boolean isOnline, final EventListener eventListener) {
        handler.post(new EventBatchTask(this, isOnline, eventBatch, eventListener));
    }

    @Override
    public final JSONObject buildPayload(final JSONObject inputPayload, final boolean isOnline, final boolean hasEvents, final boolean isUploadQueue) throws JSONException {
        long nowInSys;
        long nowInRealtime;
        // Both clocks are read together under the lock so the pair describes nearly the same
        // instant.
        synchronized (this) {
            nowInSys = ListenerLock.getTimeMillis();
            nowInRealtime = ListenerLock.getElapsedRealtime();
        }

        final JSONObject eventPayload = super.buildPayload(inputPayload, isOnline, hasEvents, isUploadQueue);

        try {
            long startTime = eventPayload.optLong(IntentKeys.decodedString50);
            // A start time supplied by the parent payload is taken out so it is not sent under its
            // own key.
            eventPayload.remove(IntentKeys.decodedString50);

            if (startTime != 0) {
                // Projects the start time onto the realtime clock by subtracting the elapsed wall
                // time. For example, if nowInSys is 10000, startTime is 7000 and nowInRealtime is
                // 500, then startRealtime is 500 - 3000 = -2500.
                long startRealtime = nowInRealtime - (nowInSys - startTime);

                // The current readings go under separate keys here, so the main timestamp fields
                // below carry the start instead of now.
                eventPayload.put(decode('\0', 3, 23).intern(), nowInSys);
                eventPayload.put(decode('\uff1b', 3, 26).intern(), nowInRealtime);

                nowInSys = startTime;
                nowInRealtime = startRealtime;
            }

            eventPayload.put(decode('\u5aa8', 3, 29).intern(), nowInSys);
            eventPayload.put(decode('\u360c', 2, 32).intern(), nowInRealtime);

            eventPayload.put(decode('\0', 4, 34).intern(), sessionId);
            eventPayload.put(decode('\0', 3, 38).intern(), sourceId);
            eventPayload.put(decode('\u917c', 3, 41).intern(), sequence == 0 ? 1 : sequence);

            // Only event payloads get the touch range; batch payloads pass false and skip it.
            if (hasEvents) {
                attachDeviceInfo(eventPayload);
            }
        } catch (JSONException e) {
            Logger3.logError(decode('\0', 23, 0).intern(), decode('\u2a59', 24, 44).intern(), e);
        }

        return eventPayload;
    }

    private synchronized void attachDeviceInfo(final JSONObject eventPayload) {
        // The last touch's index and time ranges become one nested JSON object via buildRangeJson.
        TimeWindow lastTouch = TouchOverlayManager.getInstance().getLastTouch();

        JSONObject touches = JsonUtils.buildRangeJson(lastTouch.getStartIndex(), lastTouch.getEndIndex(),
                lastTouch.getStartTime(), lastTouch.getEndTime());

        try {
            eventPayload.put(decode('\0', 9, 68).intern(), touches);
        } catch (JSONException e) {
            Logger3.logError(decode('\0', 23, 0).intern(), decode('\0', 30, 77).intern(), e);
        }
    }

    private static char[] keyChars2 = {};
    private static long keySalt = 6241340574920468177L;

    // Decodes an obfuscated string stored in keyChars2.
    private static String decode(char cipherKey, int cipherLen, int cipherOffset) {
        if (cipherOffset + cipherLen > keyChars2.length) return "";
        char[] chars = new char[cipherLen];
        for (int i = 0; i < cipherLen; i++) {
            chars[i] = (char) (keyChars2[cipherOffset + i] ^ i * keySalt ^ cipherKey);
        }
        return new String(chars);
    }
}
