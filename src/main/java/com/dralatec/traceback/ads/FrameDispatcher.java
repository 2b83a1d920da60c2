/*
 * Keeps a shared set of FrameListener objects and runs a self-repeating loop on the main thread
 * that calls each of them once per frame. startObserving registers a lifecycle listener once and
 * starts the loop. Going to the background clears callbackScheduled, so the loop stops at its next
 * step, and returning to the foreground schedules it again. Listener changes are posted to the
 * main handler and applied under this object's lock, which FrameLoopRunnable also holds while it
 * iterates.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.dralatec.traceback.SafeRunnable;

import java.util.HashSet;
import java.util.Set;

public final class FrameDispatcher {

    private static FrameDispatcher _instance = null;
    Handler mainHandler;
    private ActivityLifecycleBase appStateListener;

    Set<FrameListener> listeners = new HashSet<FrameListener>();

    Choreographer.FrameCallback frameCallback;

    /**
     * Set while a loop is queued or running; scheduleFrame checks it so a second loop is not
     * started on top of one already going.
     */
    boolean callbackScheduled;

    private FrameDispatcher() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized FrameDispatcher getInstance() {
        if (_instance == null) {
            _instance = new FrameDispatcher();
        }

        return _instance;
    }

    public final synchronized void startObserving() {
        if(appStateListener == null) {
            final FrameDispatcher dispatcher =this;
            appStateListener = new ActivityLifecycleBase() {
                @Override
                public final void onAppSentToBackground(Activity activity) {
                    dispatcher.clearScheduled();
                }

                @Override
                public final void onAppReturnedToForeground(Activity activity) {
                    dispatcher.scheduleFrame();
                }
            };

            ActivityTracker.getInstance().addListener(appStateListener);
            scheduleFrame();
        }
    }

    public final void addListener(final FrameListener listener) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                synchronized (FrameDispatcher.this) {
                    listeners.add(listener);
                    scheduleFrame();
                }
            }
        });
    }

    public final void removeListener(final FrameListener listener) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                synchronized (FrameDispatcher.this) {
                    listeners.remove(listener);
                }
            }
        });
    }

    /**
     * Needs no loop running and at least one listener; with an empty set the loop stays off until
     * addListener calls this again.
     */
    private synchronized void scheduleFrame() {
        if(!callbackScheduled && !listeners.isEmpty()) {
            callbackScheduled = true;
            mainHandler.post(new FrameLoopRunnable(this));
        }
    }

    private synchronized void clearScheduled() {
        callbackScheduled = false;
    }
}
