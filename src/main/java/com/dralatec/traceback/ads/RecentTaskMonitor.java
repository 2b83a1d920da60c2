/*
 * Polls the tasks that ActivityManager lists for this app, using the activityManager inherited
 * from ForegroundWatcher. For each task whose base activity belongs to this package, it passes
 * that task's top activity to onComponentChanged.
 */
package com.dralatec.traceback.ads;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

public final class RecentTaskMonitor extends ForegroundWatcher {

    public RecentTaskMonitor(Context aContext, WatcherListener aListener) {
        super(aContext, aListener);
    }

    @Override
    public final void pollTasks() {
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if ((info != null) && (info.baseActivity != null) && isOwnPackage(info.baseActivity.getPackageName())) {
                ComponentName baseActivity = info.baseActivity;
                onComponentChanged(info.topActivity);
            }
        }
    }
}
