/*
 * Repeats the Singular attribution request while the shared reporter is enabled but not yet
 * attributed. Each attempt raises the reporter's retry count, reads Singular's static boolean flag
 * by reflection and, if that flag is set, requests attribution data. A failed attempt is logged
 * and rethrown to the outer catch. That catch reposts this same runnable five seconds later, but
 * only for runtime exceptions and only while fewer than 20 attempts have been counted.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;

import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;

import net.singular.sdk.Singular;

final class RetryRunnable extends SafeRunnable {
    private AttributionReporter reporter;
    private AttributionListener2 callback;

    RetryRunnable(AttributionReporter reporter, AttributionListener2 callback) {
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        if (reporter.sdkEnabled && !reporter.attributed) {
            try {
                // The count rises before the attempt, so starting from zero the first attempt
                // counts as 1 and a failed twentieth attempt schedules no further retry.
                reporter.retryCount++;

                try {
                    // Reads a static boolean field of Singular by reflection
                    boolean sdkEnabled;
                    Field f0 = reporter.reflector.getFieldFinder().findFieldByCriteria(
                            Singular.class, boolean.class, 0, true,
                            0, 0, false, 0);
                    f0.setAccessible(true);
                    sdkEnabled = (Boolean) f0.get(f0.getName());
                    reporter.sdkEnabled = true;

                    if (sdkEnabled) {
                        Singular.getAttributionData(new AttributionHandler(reporter, callback));
                    }
                } catch (Throwable t) {
                    Logger2.logMessage(AttributionReporter.unscramble("", false,
                                    new int[]{}).intern(),
                            AttributionReporter.unscramble("", true,
                                    new int[]{}).intern(),
                            AttributionReporter.unscramble("", false,
                                    new int[]{}).intern(), t);
                    // Rethrowing lets the outer handler decide on a retry; Errors are not
                    // Exceptions, so they pass through that handler and stop the retries.
                    throw t;
                }
            } catch (Exception e) {
                // A checked exception such as IllegalAccessException ends the retries, and so does
                // a run that throws nothing, even if attribution never arrives.
                boolean shouldRetry = e instanceof RuntimeException &&
                        reporter.retryCount < 20;

                if (shouldRetry) {
                    // The no-argument Handler binds to the looper of the current thread, which is
                    // the main looper when this runs as posted by DelayedAttributionRunnable.
                    Handler handler = new Handler();
                    handler.postDelayed(this, 5000L);
                }
            }
        }
    }
}
