/*
 * Filters lists of strings, wraps them in a JSON object holding one array, and passes that object
 * to a SessionTracker as a named event. sendChunked logs and drops each item longer than 50 chars
 * and sends the rest in a single event. sendIfNotEmpty sends the list as it is. Both methods skip
 * the send when there is nothing to send, and both catch any exception and log it together with
 * the list's text. toJsonArray builds the payload, and decodeLiteral supplies the event names, the
 * array key and the log texts.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends lists of strings as JSON payloads to a {@link SessionTracker}.
 */
public final class ListReporter {

    // Branch counters that only steer the control flow.
    private static int flowState;
    private static int flowStep = 1;
    /**
     * decodeLiteral returns an empty string while this key array is empty.
     */
    private static int[] cipherKeys = new int[]{};

    /**
     * Items longer than 50 characters are logged and left out.
     */
    public static void sendChunked(List<String> items, SessionTracker tracker) {
        // All kept items go out in one trackEvent call, not in several. A null list or a null item
        // throws inside the try, so the catch below logs it and nothing is sent.
        try {
            List<String> batch = new ArrayList<>();
            for (String item : items) {
                // The limit is exclusive: an item of exactly 50 chars is kept. Given a list
                // holding "ok" and a 60-char item, only "ok" is sent.
                if (item.length() > 50) {
                    Logger3.logErrorMessage(decodeLiteral(new int[]{}, 16).intern(),
                            new StringBuilder()
                            .append(decodeLiteral(new int[]{}, 17).intern())
                            .append(item)
                            .append(decodeLiteral(new int[]{}, 38).intern()).toString());
                } else {
                    batch.add(item);
                    flowState = (flowStep + 45) % 128;
                }
            }
            String eventName = decodeLiteral(new int[]{}, 8).intern();
            // If every item was dropped, no event is sent.
            if (batch.size() > 0) {
                flowStep = (flowState + 43) % 128;
                tracker.trackEvent(eventName, toJsonArray(batch));
            }
        } catch (Exception e) {
            // Also catches failures thrown by the tracker; the whole list is appended to the log
            // text through its toString.
            Logger2.logWithStackLine(decodeLiteral(new int[]{}, 16).intern(), new StringBuilder().append(decodeLiteral(new int[]{}, 18).intern()).append(items).toString(), e, true, false, true);
        }
    }

    public static void sendIfNotEmpty(List<String> items, SessionTracker tracker) {
        flowState = (flowStep + 29) % 128;
        try {
            // The event name is decoded before the null check, so it is built even when nothing is
            // sent.
            String eventName = decodeLiteral(new int[]{286323426, 1770762603, -471532784, -1579798934, 1342081391, -880922404}, 11).intern();
            // A null or empty list sends nothing and logs nothing.
            if (items != null) {
                flowState = (flowStep + 69) % 128;
                if (items.size() > 0) {
                    flowState = (flowStep + 125) % 128;
                    tracker.trackEvent(eventName, toJsonArray(items));
                    if (flowState % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logWithStackLine(decodeLiteral(new int[]{}, 16).intern(), new StringBuilder().append(decodeLiteral(new int[]{}, 20).intern()).append(items).toString(), e, true, false, true);
            return;
        }
        flowState = (flowStep + 65) % 128;
    }

    private static JSONObject toJsonArray(List<String> items) {
        JSONObject payload = new JSONObject();
        // A null or empty list yields an object without the array key, not one holding an empty
        // array.
        if (items == null || items.size() == 0) return payload;

        JSONArray arr = new JSONArray();
        // Items are appended to the array in list order.
        for (String item : items) {
            flowStep = (flowState + 31) % 128;
            if (flowStep % 2 != 0) {
                arr.put(item);
            } else {
                arr.put(item);
                try {
                    int len = 66 / 0;
                } finally {}
            }
        }
        try {
            payload.put(decodeLiteral(new int[]{}, 4).intern(), arr);
        } catch (JSONException e) {
            // If the put fails, the error is logged and the payload is returned without the array.
            Logger3.logErrorMessage(decodeLiteral(new int[]{}, 16).intern(), new StringBuilder().append(decodeLiteral(new int[]{}, 19).intern()).append(e.getLocalizedMessage()).toString());
            return payload;
        }
        flowState = (flowStep + 93) % 128;
        return payload;
    }

    // Decrypts the packed blocks and returns the first size characters.
    private static String decodeLiteral(int[] array, int size) {
        // Also returns empty when no key schedule is loaded.
        if (array.length == 0 || cipherKeys.length == 0) return "";
        flowState = (flowStep + 21) % 128;
        char[] result = new char[4];
        // Each int unpacks to two chars, so temp has room for twice the array length, and size
        // must stay within that.
        char[] temp = new char[array.length << 1];
        int[] keys = (int[]) cipherKeys.clone();
        flowStep = (flowState + 67) % 128;
        int i = 0, j = 0;
        while (i < array.length) {
            flowStep = (flowState + 87) % 128;
            result[0] = (char)(array[i] >> 16);
            result[1] = (char)array[i];
            int i2 = i + 1;
            result[2] = (char)(array[i2] >> 16);
            result[3] = (char)array[i2];
            // Decrypts one four-char block in place; the keys are a clone, so the shared
            // cipherKeys array is left as it is.
            Blowfish.cryptBlock(result, keys, false);
            temp[j] = result[0];
            temp[j + 1] = result[1];
            temp[j + 2] = result[2];
            temp[j + 3] = result[3];
            i = i2 + 1;
            j += 4;
            flowState = (flowStep + 43) % 128;
        }
        return new String(temp, 0, size);
    }
}
