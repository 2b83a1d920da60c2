package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs the SDK's named follow-up tasks, one after the other, on a thread of their own. A task scheduled under a
 * name replaces the one of that name that has not run yet.
 */
final class ReportScheduler {
    private static ReportScheduler instance;

    private final HandlerThread thread;
    private final Handler handler;
    private boolean stopped;

    private ReportScheduler() {
        thread = new HandlerThread(ReportScheduler.class.getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    static synchronized ReportScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new ReportScheduler();
        }
        return instance;
    }

    final synchronized void schedule(String name, Runnable task) {
        if (stopped) {
            return;
        }
        String token = name.intern();
        handler.removeCallbacksAndMessages(token);
        handler.postAtTime(task, token, android.os.SystemClock.uptimeMillis());
    }

    /** Drops the tasks that have not run yet and ends the thread. */
    final synchronized void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
    }
}
