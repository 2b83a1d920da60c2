/*
 * Polls the Adjust SDK on the main thread until it reports an attribution, then hands that
 * attribution to an AttributionReporter that calls the listener. start builds a retry runnable and
 * posts an AttributionCheckTask, which calls checkAttribution. While no attribution exists and
 * running is true, checkAttribution reposts the retry runnable on the shared handler five seconds
 * later. Once an attribution arrives, the handler and retry runnable are cleared. toFieldMap and
 * fetchAdid supply the event data and the device id that the reporter sends.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Waits for Adjust to provide attribution data and passes it on to the listener.
 */
public final class AdjustAttributionFetcher implements AttributionStarter {
    /**
     * Main-looper handler that carries the delayed retries; it is set to null once an attribution
     * has been delivered.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable retryTask;
    /**
     * Read under the class lock before each reschedule; while it is true, a missing attribution
     * leads to another check five seconds later.
     */
    boolean running = true;

    @Override
    public final void start(Context context, AttributionListener2 listener) {
        // The retry runnable calls checkAttribution again, so each retry repeats the same check
        // and may schedule itself once more.
        this.retryTask = new SafeRunnable() {
            @Override
            public final void safeRun() {
                checkAttribution(AdjustAttributionFetcher.this, listener);
            }
        };

        // The first check is posted to the main looper instead of being run directly, so it
        // happens after start returns.
        AttributionCheckTask starter = new AttributionCheckTask(this, listener);
        Handler targetHandler = new Handler(Looper.getMainLooper());
        targetHandler.post(starter);
    }

    /**
     * Any error from the Adjust call or from posting is swallowed, so a failure ends polling
     * silently instead of reaching the caller.
     */
    static void checkAttribution(AdjustAttributionFetcher fetcher, AttributionListener2 listener) {
        try {
            AdjustAttribution attribution = Adjust.getDefaultInstance().getAttribution();
            if (attribution != null) {
                if (attribution != null) {
                    HandlerDispatcher.runOnMainThread(new AttributionReporter(listener, attribution));
                }
                // Dropping both references after delivery means no further retry is scheduled
                // through this fetcher.
                fetcher.handler = null;
                fetcher.retryTask = null;
                return;
            }
            // check again after 5 seconds
            synchronized (AdjustAttributionFetcher.class) {
                // The class lock keeps the read of running and the post together as one step.
                if (fetcher.running) {
                    fetcher.handler.postDelayed(fetcher.retryTask, 5000L);
                }
            }
        } catch (Throwable t) {
            return;
        }
    }

    /**
     * Collects every declared field of the object whose value is non-null, keyed by field name. A
     * field that cannot be read or is not a String throws inside get or the cast and is skipped,
     * so the map holds only readable String values. The object must be non-null, because getClass
     * is called on it outside the try.
     */
    static Map<String, String> toFieldMap(Object object) {
        Map<String, String> result = new HashMap<>();
        Class<?> cls = object.getClass();
        for (Field field : cls.getDeclaredFields()) {
            try {
                if (field.get(object) != null) {
                    result.put(field.getName(), (String) field.get(object));
                }
            } catch (Exception ignored) {
                continue;
            }
        }

        return result;
    }

    /**
     * Returns Adjust's adid, or null if the call throws; the failure is logged as an error first.
     */
    static String fetchAdid() {
        String adid = null;
        try {
            adid = Adjust.getAdid();
        } catch (Throwable t) {
            Logger3.forceError(decode(-243296686, -1946200493, (short) 0, (byte) 0, -34).intern(), decode(-243296672, -1946200489, (short) 0, (byte) 0, -25).intern(), t);
        }

        return adid;
    }

    // Rebuilds an encoded string by walking encodedBytes backwards from the computed index.
    private static String decode(int offset, int firstChar, short delta, byte mask, int length) {
        StringBuilder builder = new StringBuilder();
        int count = length + decodeOffset;
        // When length plus decodeOffset comes to -1, the real count is read from the table at keyA
        // plus offset.
        boolean countEncoded = count == -1;
        if (countEncoded) {
            // encodedBytes is used whenever it is present; encodedShorts is the fallback table.
            if (encodedBytes != null) {
                count = (byte) (encodedBytes[keyA + offset] + decodeOffset);
            } else {
                count = (short) (encodedShorts[keyA + offset] + decodeOffset);
            }
        }

        if (count > 0) {
            int index = offset + count - 2 + keyA + (countEncoded ? 1 : 0);
            char c = (char) (firstChar + keyB);
            builder.append(c);

            for (int n = 1; n < count; n++) {
                short step;
                if (encodedBytes != null) {
                    step = (byte) (encodedBytes[index] + delta);
                } else {
                    step = (short) (encodedShorts[index] + delta);
                }
                index--;
                // Each output char after the first is the previous char plus the next table entry,
                // read backwards, shifted by delta and xored with mask.
                c += step ^ mask;
                builder.append(c);
            }
        }

        return builder.toString();
    }

    private static int decodeOffset = 49;

    private static byte[] encodedBytes = new byte[]{3, -5, 17, -2, -9, 0, -1, 44, -49, 1, -2, 11, 6, 35, -5, -12, 85, -84, 1, -2, 11, 6, 35, 33, -71, -7, 5, -11, 0, 15, -2, 71, -82, 3, -3, 0, 45, 0, 0};
    private static int keyA = 243296686;
    private static short[] encodedShorts;
    private static int keyB = 1946200558;
}
