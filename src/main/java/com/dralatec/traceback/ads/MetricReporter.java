/*
 * Packs a label, a numeric value and a unit into one JSON object and sends it to a SessionTracker
 * as a single event. The keys and the event name come from shiftText. If a put fails with a
 * JSONException, the error is logged through Logger3 and nothing is sent.
 */
package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends metric tuples as JSON.
 */
public final class MetricReporter {

    // Branch counters that only steer the control flow.
    private static int flowState;
    private static int flowStep = 1;
    /**
     * Subtracted from every char after parityFlag is added, so the net shift per char is
     * parityFlag minus 102.
     */
    private static int charShift = 102;

    public static void sendMetric(String label, double value, String unit,
                                  SessionTracker tracker) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(shiftText("", true, 4, 4, 209).intern(), label);
            // org.json rejects NaN and infinite doubles with a JSONException, so such a value
            // takes the log path and no event is sent.
            payload.put(shiftText("", false, 5, 3, 208).intern(), value);
            payload.put(shiftText("", false, 4, 4, 213).intern(), unit);
            // The event goes out only after all three puts have succeeded.
            tracker.trackEvent(shiftText("", false, 13, 3, 207).intern(), payload);
        } catch (JSONException e) {
            Logger3.forceError(shiftText("", true, 15, 12, 199).intern(), shiftText("", true, 23, 6, 194).intern(), e);
            return;
        }
        flowState = (flowStep + 69) % 128;
        if (flowState % 2 != 0) {
            try {
                int x = 74 / 0;
            } finally {}
        }
    }

    // Shifts each char, rotates the result left by swapIdx and optionally reverses it.
    private static String shiftText(String input, boolean doubleXor, int repeats, int swapIdx, int parityFlag) {
        // Empty or null input returns at once; otherwise the input must hold at least repeats
        // chars.
        if (input == null || input.isEmpty()) return "";
        flowState = (flowStep + 97) % 128;
        char[] base = null;
        if (input != null) {
            flowState = (flowStep + 97) % 128;
            base = input.toCharArray();
        }
        char[] result = new char[repeats];
        flowStep = (flowState + 11) % 128;
        for (int i = 0; i < repeats; i++) {
            // With parityFlag 209, the char 'A' (65) becomes 65 + 209 − 102 = 172.
            result[i] = (char)(base[i] + parityFlag);
            result[i] -= charShift;
        }
        if (swapIdx > 0) {
            char[] swapArr = new char[repeats];
            System.arraycopy(result, 0, swapArr, 0, repeats);
            // Rotates left by swapIdx. With repeats 4 and swapIdx 1, mid is 3 and [a,b,c,d]
            // becomes [b,c,d,a]. swapIdx must not exceed repeats.
            int mid = repeats - swapIdx;
            System.arraycopy(swapArr, 0, result, mid, swapIdx);
            System.arraycopy(swapArr, swapIdx, result, 0, mid);
            flowStep = (flowState + 63) % 128;
        }
        char[] out = result;
        // Despite its name, this flag only reverses the chars, so [b,c,d,a] becomes [a,d,c,b]; no
        // XOR is applied.
        if (doubleXor) {
            out = new char[repeats];
            for (int j = 0; j < repeats; j++) {
                out[j] = result[(repeats - j) - 1];
            }
        }
        return new String(out);
    }
}
