/*
 * Carries one lifecycle event name and its argument list to the connector thread, where safeRun
 * repeats the tracker's sendEvent call with allowReturnEvent set to false instead of true.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class ActivityEventRunnable extends SafeRunnable {
    private List activities;
    private ActivityLifecycleTracker tracker;
    private String eventName;

    ActivityEventRunnable(ActivityLifecycleTracker tracker, String eventName, List activities) {
        this.tracker = tracker;
        this.eventName = eventName;
        this.activities = activities;
    }

    @Override
    public final void safeRun() {
        this.tracker.sendEvent(this.eventName, false, this.activities);
    }
}
