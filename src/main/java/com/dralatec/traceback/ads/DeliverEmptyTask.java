/*
 * Hands an empty list to the load callback, so a failed LoadRecordsTask still answers its caller.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;

final class DeliverEmptyTask extends SafeRunnable {
    private LoadRecordsTask owner;

    DeliverEmptyTask(LoadRecordsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void safeRun() {
        owner.callback.onRecords(new ArrayList<JsonEnvelope>());
    }
}
