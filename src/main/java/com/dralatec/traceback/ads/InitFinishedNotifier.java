/*
 * Runnable that, when run, passes its stored finished flag to the owning core's init listener, or
 * does nothing if no listener is set.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class InitFinishedNotifier extends SafeRunnable {
    private TracebackCore owner;
    private boolean finished;

    InitFinishedNotifier(TracebackCore owner, boolean finished) {
        this.owner = owner;
        this.finished = finished;
    }

    @Override
    public final void safeRun() throws Exception {
        // The listener is looked up again for the call rather than held in a local.
        if (TracebackCore.initListenerOf(this.owner) != null) {
            TracebackCore.initListenerOf(this.owner).onInitFinished(this.finished);
        }
    }
}
