/*
 * Passes the list LoadRecordsTask built to the owner's RecordsCallback when
 * HandlerDispatcher.runOnMainThread runs this task.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class DeliverRecordsTask extends SafeRunnable {
    private List<JsonEnvelope> records;
    private LoadRecordsTask owner;

    DeliverRecordsTask(LoadRecordsTask owner, List<JsonEnvelope> sdkRecords) {
        this.owner = owner;
        this.records = sdkRecords;
    }

    @Override
    public final void safeRun() {
        owner.callback.onRecords(records);
    }
}
