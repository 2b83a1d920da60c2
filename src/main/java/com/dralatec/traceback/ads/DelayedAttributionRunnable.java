/*
 * Makes the first attribution request to the Singular SDK and then schedules retries. It finds a
 * static boolean field of Singular through the reporter's reflector and reads it. If the flag is
 * true, it requests attribution data with an AttributionHandler, which later reports back through
 * the callback. Whatever the outcome, a RetryRunnable is posted to the main looper five seconds
 * later, and it retries only while the reporter is enabled and still unattributed.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

import net.singular.sdk.Singular;

final class DelayedAttributionRunnable extends SafeRunnable {
    private AttributionReporter reporter;
    private AttributionListener2 callback;

    DelayedAttributionRunnable(AttributionReporter reporter, AttributionListener2 callback) {
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public final void safeRun() throws UnsupportedEncodingException {
        try {
            // Reads a static boolean field of Singular by reflection
            Field f0 = reporter.reflector.getFieldFinder().findFieldByCriteria(
                    Singular.class, boolean.class, 0, true,
                    0, 0, false, 0);
            f0.setAccessible(true);
            // The field is static, so the object passed to get is ignored and only the field's
            // value is read.
            boolean sdkEnabled = (Boolean) f0.get(f0.getName());
            // Reached only when the lookup and read succeed; if they throw, sdkEnabled keeps its
            // earlier value, and RetryRunnable then does nothing when that value is false.
            reporter.sdkEnabled = true;

            if (sdkEnabled) {
                Singular.getAttributionData(new AttributionHandler(reporter, callback));
            }
        } catch (Throwable t) {
            Logger2.logMessage(AttributionReporter.unscramble("", false,
                            new int[]{}).intern(),
                    AttributionReporter.unscramble("",true,
                            new int[]{}).intern(),
                    AttributionReporter.unscramble("", false ,
                            new int[]{}).intern(), t);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // Posted even after a failure or a false flag, so the retry decision always rests on the
        // reporter's state at the time RetryRunnable runs.
        handler.postDelayed(new RetryRunnable(reporter, callback), 5000);
    }
}
