package com.dralatec.traceback.ads;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Watcher that checks the running tasks through the {@link ActivityManager}
 * and reports the top activity of the app's own task.
 */
public final class RunningTaskWatcher extends ForegroundWatcher {

    public RunningTaskWatcher(Context context, WatcherListener listener) {
        super(context, listener);
    }

    @Override
    public final void pollTasks() {
        // Polling only the 10 most recent tasks
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo r : tasks) {
            if (r != null && isOwnPackage(r.baseActivity.getPackageName())) {
                ComponentName componentName = r.baseActivity;
                onComponentChanged(r.topActivity);
            }
        }
    }
}
