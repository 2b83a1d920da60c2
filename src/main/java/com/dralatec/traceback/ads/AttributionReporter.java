package com.dralatec.traceback.ads;

import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

/**
 * Runs on the main thread. Event data is the attribution's non-null String fields.
 */
final class AttributionReporter extends SafeRunnable {
    private AdjustAttribution attribution;
    private AttributionListener2 listener;

    AttributionReporter(AttributionListener2 listener, AdjustAttribution attribution) {
        super();
        this.listener = listener;
        this.attribution = attribution;
    }

    @Override
    public final void safeRun() throws Exception {
        // The adid is fetched again at report time and may be null.
        listener.logEvent(decode("\u2573\ufdc1\u925f").intern(),
                AdjustAttributionFetcher.toFieldMap(this.attribution),
                AdjustAttributionFetcher.fetchAdid());
    }

    // The first char is the seed; each following char is xored with its index times the seed and the key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        char seed = chars[0];
        // Empty input throws, because chars[0] must exist.
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // The char cast keeps only the low 16 bits of the long key.
            result[i - 1] = (char) (int) (chars[i] ^ i * seed ^ xorKey);
        }
        return new String(result);
    }

    private static long xorKey = -4949385104689669933L;
}
