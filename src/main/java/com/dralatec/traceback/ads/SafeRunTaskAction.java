package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * What follows a user id update once the platform has (re)started its connectors (see {@link SafeRunTask}):
 * on the first start, the start is finished off on the main thread; a session that was already under way when
 * the SDK started is opened for the (new) user.
 */
final class SafeRunTaskAction extends SafeRunnable {
    private final SafeRunTask task;

    SafeRunTaskAction(SafeRunTask task) {
        this.task = task;
    }

    @Override
    public final void safeRun() {
        // flagA: the platform was already started (a change of the user id); flagB: the app was in the foreground
        if (!task.flagA) {
            if (task.flagB) {
                TracebackCore.storageOf(task.core).onForeground();
            }
            TracebackCore.dispatchPostStart(task.core);
        }
    }
}
