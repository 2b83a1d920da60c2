/*
 * Periodically loads attribution data from the referrer or stored preferences and passes it to
 * sendAttributionData, rescheduling itself every five seconds until data has been sent.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

final class AttributionRetryTask extends SafeRunnable {

    private AttributionManager owner;
    private Context context;
    private AttributionListener2 callback;

    AttributionRetryTask(AttributionManager owner, Context appContext, AttributionListener2 callback) {
        this.owner = owner;
        this.context = appContext;
        this.callback = callback;
    }

    @Override
    public void safeRun() {
        // Waits until registration has succeeded, and stops once a ConversionStoreTask has set
        // dataSent.
        if (!owner.listenerRegistered) return;
        if (owner.dataSent) return;

        try {
            owner.retryCount += 1;
            Map<String, String> attr_data = AttributionManager.loadAttributionData(context);
            AttributionManager.sendAttributionData(owner, context, attr_data, callback);
        } catch (Exception e) {
            // The counter rises before each load, so the 20th failed attempt leaves retryCount at
            // 20 and ends retrying.
            boolean retry = e instanceof RuntimeException && owner.retryCount < 20;

            if (retry) {
                new Handler().postDelayed(this, 5000L);
            }
        }
    }
}
