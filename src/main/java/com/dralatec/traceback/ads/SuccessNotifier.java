/*
 * Posted to the main thread by DispatchTask once a non-null Record arrives, so onSuccess always
 * runs on the main thread with that record.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SuccessNotifier extends SafeRunnable {
    private BatchListener listener;
    private Record record;

    SuccessNotifier(BatchListener listener, Record record) {
        this.listener = listener;
        this.record = record;
    }

    @Override
    public final void safeRun() throws Exception {
        this.listener.onSuccess(this.record);
    }
}
