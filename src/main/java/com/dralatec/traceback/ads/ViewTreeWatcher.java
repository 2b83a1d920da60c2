/*
 * Singleton that follows activity lifecycle through ActivityTracker and records each activity's
 * decor view as its root. A newly recorded root goes to every registered listener's
 * onViewAttached, and a destroyed activity's root goes to onViewDetached. A new listener gets the
 * roots already recorded replayed to it. The listener set and root map are guarded by the instance
 * lock, while listeners are called outside it on copies.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tells its {@link ViewListener}s, on the main thread, of the root views of the app's windows: attached when
 * an activity shows, detached when it is destroyed. A listener added later is told of the roots shown.
 */
public final class ViewTreeWatcher extends ActivityLifecycleBase {
    private static ViewTreeWatcher instance;

    private final Set<ViewListener> listeners = new HashSet<ViewListener>();
    /**
     * Activity keys are held weakly, so an entry can also vanish without onActivityDestroyed being
     * called.
     */
    private final Map<Activity, View> roots = new WeakHashMap<Activity, View>();

    private ViewTreeWatcher() {
    }

    /**
     * On the first call it registers the watcher with ActivityTracker and treats the activity
     * already current as resumed, so a root shown before the watcher existed is still recorded.
     */
    public static synchronized ViewTreeWatcher getInstance() {
        if (instance == null) {
            instance = new ViewTreeWatcher();
            ActivityTracker tracker = ActivityTracker.getInstance();
            tracker.addListener(instance);
            Activity current = tracker.getCurrentActivity();
            if (current != null) {
                instance.onActivityResumed(current);
            }
        }
        return instance;
    }

    public void addListener(final ViewListener listener) {
        final List<View> shown;
        synchronized (this) {
            // Adding a listener that is already present does nothing, so roots are never replayed
            // to it twice.
            if (!listeners.add(listener)) {
                return;
            }
            shown = new ArrayList<View>(roots.values());
        }
        // posted even from the main thread: the caller sets the listener up (delegate, script) after adding it
        HandlerDispatcher.postToMain(new SafeRunnable() {
            @Override
            public void safeRun() {
                for (View root : shown) {
                    listener.onViewAttached(root);
                }
            }
        });
    }

    /**
     * A replay already posted by addListener still runs after the listener is removed.
     */
    public synchronized void removeListener(ViewListener listener) {
        listeners.remove(listener);
    }

    /**
     * The copy is taken under the lock, so listeners run without holding it and may add or remove
     * listeners while being notified.
     */
    private synchronized List<ViewListener> snapshot() {
        return new ArrayList<ViewListener>(listeners);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getWindow() == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        synchronized (this) {
            // Resuming the same activity with the same decor view is ignored, so listeners hear of
            // a root once; a different decor view replaces the entry and is announced, with no
            // detach for the old one.
            if (roots.get(activity) == root) {
                return;
            }
            roots.put(activity, root);
        }
        HandlerDispatcher.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                for (ViewListener listener : snapshot()) {
                    listener.onViewAttached(root);
                }
            }
        });
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        final View root;
        synchronized (this) {
            // An activity with no recorded root (never resumed with a window, or already removed)
            // sends nothing.
            root = roots.remove(activity);
        }
        if (root == null) {
            return;
        }
        HandlerDispatcher.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                for (ViewListener listener : snapshot()) {
                    listener.onViewDetached(root);
                }
            }
        });
    }
}
