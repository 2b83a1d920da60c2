/*
 * Keeps one process-wide record of the latest touch-down on any resumed activity.
 * ActivityTracker's resume and pause callbacks add and remove one overlay view per activity. Each
 * overlay reports every ACTION_DOWN to the manager, which replaces the volatile lastTouch, so any
 * thread reads a whole record.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers the last touch on the app's screen: while an activity is resumed, a transparent overlay on top
 * of its window notes where and when each touch starts and lets the touch through to the views below.
 */
public final class TouchOverlayManager extends ActivityLifecycleBase {
    private static TouchOverlayManager instance;

    private final Map<Activity, TouchOverlay> overlays = new WeakHashMap<Activity, TouchOverlay>();
    /**
     * All four fields are -1 until the first touch, so callers can tell "no touch yet" from a real
     * one.
     */
    private volatile TimeWindow lastTouch = new TimeWindow(-1, -1, -1L, -1L);

    private TouchOverlayManager() {
    }

    /**
     * Synchronized so that only one instance registers with ActivityTracker. An activity that was
     * already resumed before this first call gets no resume callback, so one is posted to the main
     * thread, where Android requires view changes to happen.
     */
    public static synchronized TouchOverlayManager getInstance() {
        if (instance == null) {
            instance = new TouchOverlayManager();
            ActivityTracker tracker = ActivityTracker.getInstance();
            tracker.addListener(instance);
            final Activity current = tracker.getCurrentActivity();
            if (current != null) {
                final TouchOverlayManager manager = instance;
                HandlerDispatcher.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        manager.onActivityResumed(current);
                    }
                });
            }
        }
        return instance;
    }

    /** The position (x, y) and time of the last touch; all -1 before the first one. */
    public TimeWindow getLastTouch() {
        return lastTouch;
    }

    void onTouch(MotionEvent event) {
        // Start and end time are both read at the touch-down, and the two reads may differ by a
        // millisecond.
        lastTouch = new TimeWindow((int) event.getRawX(), (int) event.getRawY(), System.currentTimeMillis(),
                System.currentTimeMillis());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getWindow() == null || !(activity.getWindow().getDecorView() instanceof ViewGroup)) {
            return;
        }
        synchronized (overlays) {
            // A second resume of an activity that still has its overlay adds nothing, so overlays
            // never stack.
            if (overlays.containsKey(activity)) {
                return;
            }
            TouchOverlay overlay = new TouchOverlay(activity, this);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overlays.put(activity, overlay);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        TouchOverlay overlay;
        synchronized (overlays) {
            // The map lock covers only the removal, and the view is detached outside it. Keys are
            // weak, so an activity that is never paused still drops out once it is
            // garbage-collected.
            overlay = overlays.remove(activity);
        }
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /** A transparent view that sees each touch start and never takes it. */
    static final class TouchOverlay extends View {
        private final TouchOverlayManager owner;

        TouchOverlay(Context context, TouchOverlayManager owner) {
            super(context);
            this.owner = owner;
            setClickable(false);
            setFocusable(false);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                owner.onTouch(event);
            }
            // Returning false leaves the touch unhandled, so the parent offers it to the views
            // below. Because this view takes no down, later events of that gesture never come back
            // to it, and only downs are seen.
            return false;
        }
    }
}
