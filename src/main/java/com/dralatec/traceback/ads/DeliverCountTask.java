/*
 * Runs the owning CountTask's callback with the count it computed, once
 * HandlerDispatcher.runOnMainThread runs this task.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class DeliverCountTask extends SafeRunnable {
    private int count;
    private CountTask owner;

    DeliverCountTask(CountTask owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void safeRun() {
        owner.callback.onCount(count);
    }
}
