/*
 * Turns one named event into a full payload on the generator's handler thread. safeRun can bump
 * the owner's sequence for one event name, takes the next number from pendingCount, and adds the
 * name, that number and an external id to a clone of the caller's payload. The id and two further
 * fields come from baseEvent when one is given. The owner's buildPayload then adds timestamps,
 * session data and the touch range, with isUploadQueue true for one event name only, and the
 * listener receives the result on the main thread.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class EventTask extends SafeRunnable {
    @Override
    public final void safeRun() throws Exception {
        if (eventName.equals(decode((byte) 57, -351344984, (short) -22, 1198737192, -69).intern())) {
            // The owner's counters change without a lock; they stay consistent only while every
            // task runs on the owner's single handler thread.
            owner.sequence++;
        }

        // Read then increment, so this event gets the current value and the next event gets one
        // more.
        final int sequenceNumber = owner.pendingCount;
        ++owner.pendingCount;

        final JSONObject event = JsonUtils.cloneJson(eventPayload, true);

        event.put(decode((byte) -84, -351344971, (short) -44, 1198737186, -69).intern(), eventName);
        event.put(decode((byte) 17, -351344967, (short) 119, 1198737177, -69).intern(), sequenceNumber);

        String externalId = decode((byte) -105, -351344965, (short) -11, 1198737192, -69).intern();
        if (baseEvent != null) {
            externalId = baseEvent.optString(IntentKeys.externalIdKey);
            // A field missing in baseEvent yields null, and org.json's put with null removes that
            // key from the event instead of storing it.
            event.put(IntentKeys.decodedString24, baseEvent.optString(IntentKeys.decodedString24, null));
            event.put(IntentKeys.decodedString25, baseEvent.optString(IntentKeys.decodedString25, null));
        }

        // Whichever id was chosen above, an empty or null one is replaced by a second fallback.
        if (TextUtils.isEmpty(externalId)) {
            externalId = decode((byte) -14, -351344956, (short) 86, 1198737186, -69).intern();
        }

        event.put(IntentKeys.decodedString21, externalId);
        // A value already in the copied payload wins; otherwise both keys hold the same external
        // id.
        if (!event.has(IntentKeys.decodedString22)) {
            event.put(IntentKeys.decodedString22, externalId);
        }

        // hasEvents is true, so the touch range is attached.
        final JSONObject finalPayload = owner.buildPayload(event, isOnline, true,
                eventName.equals(decode((byte) 38, -351344952, (short) 27, 1198737192, -69).intern()));

        HandlerDispatcher.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                eventListener.onEventGenerated(finalPayload);
            }
        });
    }

    EventTask(EventGenerator owner, String eventName, JSONObject eventPayload, JSONObject baseEvent, boolean isOnline, EventGenerator.EventListener eventListener) {
        super();
        this.owner = owner;
        this.eventName = eventName;
        this.eventPayload = eventPayload;
        this.baseEvent = baseEvent;
        this.isOnline = isOnline;
        this.eventListener = eventListener;
    }

    private EventGenerator owner;
    private String eventName;
    private JSONObject eventPayload;
    private JSONObject baseEvent;
    private boolean isOnline;
    private EventGenerator.EventListener eventListener;

    private static int baseIndex = 351344984;
    private static byte[] byteKeys = {};
    private static int keyOffset = 68;
    private static int keyMask = -1198737076;
    private static short[] shortKeys;

    // Decodes an obfuscated string; each character is derived from the previous one and a table entry.
    private static String decode(byte cipherKey, int cipherLen, short cipherOffset, int cipherIndex, int points) {
        if (byteKeys.length == 0) return "";
        StringBuilder chars = new StringBuilder();
        // Each call passes points of -69, so index starts at -1 and the length is read from the
        // table entry at baseIndex + cipherLen.
        int index = points + keyOffset;
        boolean isShort = (index == -1);
        if (isShort) {
            if (byteKeys == null) {
                index = (short) (shortKeys[baseIndex + cipherLen] + keyOffset);
            } else {
                index = (byte) (byteKeys[baseIndex + cipherLen] + keyOffset);
            }
        }

        if (index > 0) {
            int position = cipherLen + index - 2 + baseIndex;
            position = position + (isShort ? 1 : 0);
            // The first character comes from cipherIndex plus keyMask. Each later character adds
            // (table entry plus cipherOffset) XOR cipherKey to the previous character, walking the
            // table backwards from position.
            char key = (char) (cipherIndex + keyMask);
            chars.append(key);
            for (int i = 1; i < index; i++) {
                short shift;
                if (byteKeys == null) {
                    shift = (short) (shortKeys[position--] + cipherOffset);
                } else {
                    shift = (byte) (byteKeys[position--] + cipherOffset);
                }
                key += (shift ^ cipherKey);
                chars.append(key);
            }
        }

        return chars.toString();
    }
}
