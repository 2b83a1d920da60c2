/*
 * Receives attribution data from the Singular SDK, turns the JSON into a string map and hands it
 * to the main thread, where AttributionReportRunnable reports it through the shared callback. Any
 * failure during conversion or posting is logged as a warning and is not passed back to the SDK.
 */
package com.dralatec.traceback.ads;

import net.singular.sdk.AttributionDataHandler;

import org.json.JSONObject;

import java.util.Map;

final class AttributionHandler implements AttributionDataHandler {
    private AttributionReporter reporter;
    private AttributionListener2 callback;
    private static int[] keyA = {};

    AttributionHandler(AttributionReporter reporter, AttributionListener2 callback) {
        this.reporter = reporter;
        this.callback = callback;
    }

    public final void handle(JSONObject jsonObject) {
        try {
            // Converting the JSON here keeps the main thread free of parsing work; the runnable
            // only receives the finished map.
            Map eventData = JsonUtils.toStringMap(jsonObject);
            HandlerDispatcher.runOnMainThread(
                    new AttributionReportRunnable(reporter, callback, eventData));
        } catch (Throwable t) {
            Logger2.logWarning(unscramble( new int[]{}, 17 ).intern() , unscramble( new int[]{}, 31 ).intern() , t);
        }
    }

    // Decodes pairs of packed ints, four chars per block, and keeps the first i chars.
    private static String unscramble(int[] codes, int i) {
        if (codes.length == 0) return "";
        char[] c = new char[4];
        char[] r = new char[codes.length * 2];
        // The key is cloned so that whatever cryptBlock does to the key array leaves the shared
        // static keyA unchanged for later calls.
        int[] k = keyA.clone();
        // Each step consumes two ints and fills four chars, so four ints yield eight chars; an odd
        // count of ints would read past the end of the array.
        for (int i2 = 0; i2 < codes.length; i2 += 2) {
            c[0] = ( char ) ( codes[i2]>>16 );
            c[1] = ( char ) codes[i2];
            c[2] = ( char ) ( codes[i2 + 1]>>16 );
            c[3] = ( char ) codes[i2 + 1];
            Blowfish.cryptBlock(c, k, false);
            r[i2 * 2] = c[0];
            r[i2 * 2 + 1] = c[1];
            r[i2 * 2 + 2] = c[2];
            r[i2 * 2 + 3] = c[3];
        }
        // Asking for more chars than codes.length * 2 throws, since the result buffer holds only
        // that many.
        return new String(r, 0, i);
    }
}
