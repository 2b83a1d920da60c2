/*
 * Runs AttributionManager.registerListener from a posted task; that call wraps AppsFlyer's current
 * conversion listener and sets listenerRegistered on success, which enables AttributionRetryTask.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

final class ListenerRegisterTask extends SafeRunnable {

    private AttributionManager owner;
    private Context context;
    private AttributionListener2 callback;

    ListenerRegisterTask(AttributionManager owner, Context appContext, AttributionListener2 listener) {
        this.owner = owner;
        this.context = appContext;
        this.callback = listener;
    }

    @Override
    public void safeRun() {
        // registerListener logs its own failures, so nothing propagates here.
        AttributionManager.registerListener(owner, context, callback);
    }
}
