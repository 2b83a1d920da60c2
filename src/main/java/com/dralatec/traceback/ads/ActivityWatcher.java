/*
 * Works out when the app as a whole leaves or returns to the foreground from activity lifecycle
 * events reported by ActivityTracker. Each pause posts a ResumeCheckTask on a main-looper handler,
 * and creating, starting, resuming or destroying an activity drops every pending task. If no such
 * event arrives within 500ms, the task sets pendingCheck and reports the activity as backgrounded.
 * The next resume clears the flag and reports the resumed activity as foregrounded. The
 * constructor registers with the tracker, and stop() undoes that.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ActivityWatcher {

    /**
     * Package-private so ResumeCheckTask can read it; it may be null, so every call site checks it
     * before use.
     */
    ActivityListener listener;
    private ActivityLifecycleBase callback;

    // Runs the resume check so onActivityBackgrounded fires 500ms after the pause that started it -- but only if
    // no activity is created, started or resumed in the meantime (those clear the handler's queue below).
    private Handler handler;
    /**
     * Set only by ResumeCheckTask after a background report; it makes the next resume report a
     * foreground event.
     */
    boolean pendingCheck = false;

    public ActivityWatcher(ActivityListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());

        final ActivityWatcher self = this;
        this.callback = new ActivityLifecycleBase() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstance) {
                self.handler.removeCallbacksAndMessages(null);
            }
            @Override
            public final void onActivityStarted(Activity activity) {
                self.handler.removeCallbacksAndMessages(null);
            }
            @Override
            public final void onActivityResumed(Activity activity) {
                // A resume that follows a switch between activities within 500ms finds the flag
                // false, so no foreground event is sent.
                if (self.pendingCheck) {
                    self.pendingCheck = false;
                    ActivityListener l = self.listener;
                    if (l != null) {
                        l.onActivityForegrounded(activity);
                    }
                }
                // Drops a task posted by an earlier pause. For example, pausing A and resuming B
                // 200ms later cancels A's task, so no background event is sent.
                self.handler.removeCallbacksAndMessages(null);
            }
            @Override
            public final void onActivityPaused(Activity activity) {
                // Each pause schedules its own task; only the create, start, resume and destroy
                // events, or stop(), cancel it.
                self.handler.postDelayed(new ResumeCheckTask(self, activity), 500L);
            }
            @Override
            public final void onActivityStopped(Activity activity) {
            }
            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
            @Override
            public final void onActivityDestroyed(Activity activity) {
                // Destroying an activity within 500ms of a pause also cancels the pending check,
                // so no background event follows.
                self.handler.removeCallbacksAndMessages(null);
            }
        };

        // Register with the activity tracker.
        ActivityTracker.getInstance().addListener(this.callback);
    }

    public final void stop() {
        // Cancels any scheduled check, so no background event arrives after stop().
        this.handler.removeCallbacksAndMessages(null);
        // The null check lets stop() be called more than once; later calls only clear the handler.
        if (this.callback != null) {
            ActivityTracker.getInstance().removeListener(this.callback);
            this.callback = null;
        }
    }
}
