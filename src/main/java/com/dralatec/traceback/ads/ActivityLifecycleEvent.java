/*
 * Forwards activity resume and pause to an EventHandler, attaching it on resume and detaching on
 * pause, and records JSON events on a background thread. The handle methods hop to the main thread
 * first, while the lifecycle callbacks call the handler on the calling thread. One handler, built
 * in the constructor, is shared by every path, and the other lifecycle callbacks do nothing.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityLifecycleEvent extends LocalEvent implements AppLifecycleListener {
    public ActivityLifecycleEvent(JSONObject options) {
        this.handler = new EventHandler(options);
    }

    // Called from outside the activity callbacks, maybe off the main thread: the panel is a view.
    public final void handleResumed(final Activity act) {
        HandlerDispatcher.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                handler.attachTo(act);
            }
        });
    }

    /**
     * Same main-thread hop as handleResumed, used for detaching.
     */
    public final void handlePaused(final Activity act) {
        HandlerDispatcher.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                handler.detachFrom(act);
            }
        });
    }

    @Override
    public final void onActivityResumed(Activity act) {
        // No thread hop here, since Android delivers activity lifecycle callbacks on the main
        // thread.
        this.handler.attachTo(act);
    }

    @Override
    public final void onActivityPaused(Activity act) {
        this.handler.detachFrom(act);
    }

    @Override
    public final void onEvent(JSONObject event, Object... arguments) {
        final JSONObject eventCopy = event;

        HandlerDispatcher.postToBackground(new SafeRunnable() {
            @Override
            public final void safeRun() {
                try {
                    // Re-parsing the string gives a separate object, so the rewrite below leaves
                    // the caller's event untouched. If parsing fails, the outer catch drops the
                    // event unrecorded.
                    JSONObject copy = new JSONObject(eventCopy.toString());
                    if (copy.has(StringDecoder.decodedString44)) {
                        // The numeric ad type at this key is swapped for its Advertising.AdType
                        // value. A value that is not a number, such as "abc", falls back to
                        // UNKNOWN.
                        Advertising.AdType adType = Advertising.AdType.fromInt(copy.optInt(StringDecoder.decodedString44, Advertising.AdType.UNKNOWN.getValue()));

                        try {
                            copy.putOpt(StringDecoder.decodedString44, adType);
                        } catch (JSONException ignored) {
                        }
                    }

                    handler.record(copy);
                } catch (JSONException ignored) {
                }

            }
        });
    }

    /**
     * Set once in the constructor, then used from both the main thread and background tasks.
     */
    EventHandler handler;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onAppReturnedToForeground(Activity activity) {
    }

    @Override
    public final void onAppSentToBackground(Activity activity) {
    }
}
