/*
 * Runs a repeating poll on its own HandlerThread and lets a subclass report the current top
 * component through onComponentChanged. While active, pollTask calls pollTasks and reposts itself
 * every 50 ms. onComponentChanged keeps two states. Before a match, it times how long the watched
 * class name stays on top and, once that reaches ServiceHub's timeout, sets matched and hands
 * onForeground to HandlerDispatcher.postToMain. After a match, any other component clears the
 * state and hands off onBackground the same way.
 */
package com.dralatec.traceback.ads;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

/**
 * Polls for a specific activity on top of the app's task and notifies its own
 * {@link com.dralatec.traceback.ads.WatcherListener} when that activity has stayed on top
 * for the configured timeout and again when it is no longer on top.
 */
public abstract class ForegroundWatcher {
    /**
     * Bound to the poll thread's looper, so pollTask runs off the thread that calls start or stop.
     */
    private Handler pollHandler;
    private Looper pollLooper;
    /**
     * Protected so that subclasses can query running tasks from pollTasks.
     */
    protected ActivityManager activityManager;

    /**
     * Read and written only through the synchronized isActive and setActive, because pollTask
     * checks it on the poll thread.
     */
    private boolean active = false;
    /**
     * True from the onForeground dispatch until the onBackground dispatch, so each callback fires
     * once per streak rather than on every poll.
     */
    private boolean matched = false;
    /**
     * Time in ms when the watched activity was first seen on top in the current streak, or 0 when
     * there is no streak.
     */
    private long lastChangeTime;

    private String packageName;

    protected WatcherListener listener;

    private HandlerThread pollThread;
    /**
     * Reposts itself only while active, so stop ends the loop in one of two ways: by removing a
     * pending post, or by this check failing in a run that is already executing.
     */
    private SafeRunnable pollTask = new SafeRunnable() {
        @Override
        public final void safeRun() throws Exception {
            ForegroundWatcher.this.pollTasks();
            if (isActive()) {
                // 50 ms between runs is about 20 polls a second.
                pollHandler.postDelayed(this, 50); // Polling a lot of times each second
            }
        }
    };

    public ForegroundWatcher(Context context, WatcherListener listener) {
        this.activityManager = (ActivityManager)
                context.getSystemService(decryptString(-1495131023, 1311737164, (short) 11, (byte) 0, -46).intern());
        this.packageName = context.getPackageName();
        this.listener = listener;
        // The thread must be started before getLooper, because HandlerThread gives no looper for a
        // thread that is not running.
        pollThread = new HandlerThread(decryptString(-1495130951, 1311737140, (short) 0, (byte) 0, -43).intern());
        pollThread.start();
        pollLooper = pollThread.getLooper();
        pollHandler = new Handler(pollLooper);
    }

    /**
     * Example with a 1000 ms timeout: the watched class is first seen at t=5000, so lastChangeTime
     * becomes 5000. Polls up to t=5950 do nothing, and the poll at t=6000 gives 1000 >= 1000,
     * which sets matched and dispatches onForeground. A later poll that sees another component
     * resets the state and dispatches onBackground.
     */
    protected final void onComponentChanged(ComponentName componentName) {
        if (!matched) {
            // Not matched yet, check topActivity until the timeout has expired
            if (isWatchedActivity(componentName)) {
                if (lastChangeTime == 0) {
                    lastChangeTime = System.currentTimeMillis();
                }
                if (isTimeout()) {
                    matched = true;
                    if (listener != null) {
                        HandlerDispatcher.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                listener.onForeground();
                            }
                        });
                    }
                }
            } else {
                // Any other top component breaks the streak, so the timeout starts over the next
                // time the watched activity appears.
                lastChangeTime = 0;
            }
        } else if (!isWatchedActivity(componentName)) {
            lastChangeTime = 0;
            matched = false;
            if (listener != null) {
                HandlerDispatcher.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBackground();
                    }
                });
            }
        }
    }

    protected final boolean isOwnPackage(String topPackage) {
        return this.packageName.equalsIgnoreCase(topPackage);
    }

    /**
     * A null component never matches, so while matched it leads to onBackground.
     */
    private static boolean isWatchedActivity(ComponentName componentName) {
        if (componentName == null) {
            return false;
        }
        return decryptString(-1495131016, 1311737166, (short) 75, (byte) 0, 12).intern()
                .equalsIgnoreCase(componentName.getClassName());
    }

    /**
     * The timeout is read from ServiceHub on every check, so a changed value applies from the next
     * poll.
     */
    private boolean isTimeout() {
        return (System.currentTimeMillis() - lastChangeTime
                >= ServiceHub.getInstance().getTimeout());
    }

    public final synchronized void start() {
        if (!isActive()) {
            setActive(true);
            // Clearing the streak here means time spent on top before an earlier stop does not
            // count toward the timeout.
            lastChangeTime = 0;
            pollHandler.post(pollTask);
        }
    }

    public final synchronized void stop() {
        if (isActive()) {
            setActive(false);
            pollHandler.removeCallbacks(pollTask);
        }
    }

    private synchronized void setActive(boolean active) {
        this.active = active;
    }

    public final synchronized boolean isActive() {
        return active;
    }

    /**
     * Runs on the poll thread each round; RunningTaskWatcher passes the top activity of each
     * running task whose base activity belongs to this package.
     */
    public abstract void pollTasks();

    private static short[] shortTable;
    private static byte[] byteTable = new byte[]{};
    private static int decodeOffset = 54, tableBase = 1495131023, charBase = -1311737067;

    /**
     * Decodes an obfuscated string from the lookup tables.
     */
    private static String decryptString(int offset, int seed, short keyShort, byte keyByte, int len) {
        if (byteTable.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        // The length is len plus decodeOffset; only when that sum is -1 is it read from the table
        // instead, and pos then starts one entry further.
        int bytesLen = len + decodeOffset;
        boolean lengthInTable = bytesLen == -1;
        if (lengthInTable) {
            if (byteTable == null) {
                bytesLen = (short) (shortTable[tableBase + offset] + decodeOffset);
            } else {
                bytesLen = (byte) (byteTable[tableBase + offset] + decodeOffset);
            }
        }
        if (bytesLen > 0) {
            // The first character comes from seed plus charBase. Each following character adds one
            // table entry, combined with keyShort and keyByte, while pos walks backward through
            // the table.
            int pos = offset + bytesLen - 2 + tableBase + (lengthInTable ? 1 : 0);
            char currChar = (char) (seed + charBase);
            builder.append(currChar);
            for (int index = 1; index < bytesLen; index++) {
                if (byteTable != null) {
                    currChar += (byte) (byteTable[pos] + keyShort) ^ keyByte;
                } else {
                    currChar += (short) (shortTable[pos] + keyShort) ^ keyByte;
                }
                pos--;
                builder.append(currChar);
            }
        }
        return builder.toString();
    }
}
