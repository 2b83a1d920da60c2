/*
 * The delayed check posted by ActivityWatcher on each pause; it runs only if nothing cancels it
 * within 500ms.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class ResumeCheckTask extends SafeRunnable {
    private Activity activity;
    private ActivityWatcher owner;

    ResumeCheckTask(ActivityWatcher owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        // Setting the flag makes the watcher's next resume report a foreground event.
        this.owner.pendingCheck = true;

        ActivityListener l = this.owner.listener;
        if (l != null) {
            l.onActivityBackgrounded(this.activity);
        }
    }
}
