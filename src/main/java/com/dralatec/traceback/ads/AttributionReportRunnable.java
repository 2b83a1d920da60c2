/*
 * Runs on the main thread to log attribution data as an event through the callback and then mark
 * the shared reporter as attributed. That flag is what stops RetryRunnable from requesting
 * attribution again.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

final class AttributionReportRunnable extends SafeRunnable {
    private static char keyB = '\udfc3';
    private static char keyD = '\u6fbc';
    private AttributionReporter reporter;
    private static char keyC = '\u4ba0';
    private static char keyA = '\u6f6b';
    private Map eventData;
    private AttributionListener2 callback;

    AttributionReportRunnable(AttributionReporter reporter,
                              AttributionListener2 callback, Map eventData) {
        this.reporter = reporter;
        this.callback = callback;
        this.eventData = eventData;
    }

    @Override
    public final void safeRun() throws Exception {
        callback.logEvent(AttributionReportRunnable.unscrambleName("").intern(), eventData, null);

        // Set only after logEvent returns, so if logging throws the reporter stays unattributed
        // and later retries still see a missing attribution.
        reporter.attributed = true;
    }

    // Deciphers the chars two at a time; the first decoded char holds the length.
    private static String unscrambleName(String s) {
        if (s == null || s.isEmpty()) return "";
        char[] names = s != null ? s.toCharArray() : null;
        char[] n = new char[names.length];
        char[] k = new char[2];

        // The input must have even length, because each step reads two chars.
        for (int i = 0; i < names.length; i += 2) {
            k[0] = names[i];
            k[1] = names[i + 1];
            BlockDecipher.decipher(k, keyD, keyC, keyA, keyB);
            n[i] = k[0];
            n[i + 1] = k[1];
        }
        // The first decoded char gives the name length, so decoded chars 3, a, b, c give the name
        // abc; a length above the remaining decoded chars throws.
        char[] name = new char[n[0]];
        System.arraycopy(n, 1, name, 0, n[0]);

        return new String(name);
    }
}
