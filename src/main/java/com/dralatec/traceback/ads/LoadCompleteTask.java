package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/** Queued in the background after the connectors' load tasks: hands the end of the start on to the main thread. */
final class LoadCompleteTask extends SafeRunnable {
    private final Runnable onComplete;

    LoadCompleteTask(PlatformModule platform, Runnable onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void safeRun() {
        HandlerDispatcher.runOnMainThread(new PassThroughTask(onComplete));
    }
}
