/*
 * Wraps an optional Runnable in a SafeRunnable; with null the task does nothing, otherwise it runs
 * the runnable on the thread running the task.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/** Runs the given runnable, if any. */
final class PassThroughTask extends SafeRunnable {
    private final Runnable runnable;

    PassThroughTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void safeRun() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
