package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's event sink: each tracked event is made into a payload (see {@link EventGenerator}) for the current
 * app session and the current user data, and sent through the {@link JsonStore}. It also follows the app's
 * sessions, as the {@link WatcherListener} of the {@link ActivityTracker}.
 */
public final class SessionTracker implements WatcherListener {

    /** Receives a result that is to be tracked as an event. */
    interface ResultCallback {
        void onResult(JSONObject result);
    }

    // keys of the events built by buildEvent (named constants)
    static final String CATEGORY = "category";
    static final String ACTION = "action";
    static final String LABEL = "label";
    static final String VALUE = "value";
    static final String CUSTOM_DATA = "custom_data";

    private final Context context;
    private final JsonStore jsonStore;
    private final ConfigEntry userData;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private EventGenerator generator;
    private boolean inBackground;
    private boolean stopped;

    public SessionTracker(Context context, JsonStore jsonStore, ConfigEntry userData) {
        this.context = context.getApplicationContext();
        this.jsonStore = jsonStore;
        this.userData = userData;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        SessionMonitor.getInstance().start();
    }

    public final void trackEvent(String eventName, JSONObject data) {
        trackEventDetailed(eventName, data, null);
    }

    /** Tracks an event; the info object (may be null) gives the event's own ids. */
    public final synchronized void trackEventDetailed(String eventName, JSONObject data, JSONObject info) {
        if (stopped) {
            return;
        }
        getGenerator().enqueueEvent(eventName, data != null ? data : new JSONObject(), info,
                ServiceHub.getInstance().isConnected(), new EventGenerator.EventListener() {
                    @Override
                    public void onEventGenerated(JSONObject payload) {
                        jsonStore.enqueueJson(ServiceHub.getInstance().getRemoteConfig().getEndpoint(), payload,
                                ServiceHub.getInstance());
                        EventBroadcaster.sendEvent(context, LocalEventRegistrar.eventName(), payload);
                    }
                });
    }

    static JSONObject buildEvent(String category, String action, String label, String value, JSONObject customData) {
        JSONObject event = new JSONObject();
        try {
            event.put(CATEGORY, category);
            event.put(ACTION, action);
            event.put(LABEL, label);
            event.put(VALUE, value);
            event.putOpt(CUSTOM_DATA, customData);
        } catch (JSONException ignored) {
            // the keys are never null
        }
        return event;
    }

    /** Starts a new session, e.g. for a new user. */
    public final synchronized void reportStart() {
        SessionMonitor.getInstance().newSession();
        generator = null;
    }

    @Override
    public final synchronized void onForeground() {
        if (inBackground) {
            inBackground = false;
            reportStart();
        }
    }

    @Override
    public final synchronized void onBackground() {
        inBackground = true;
    }

    /** Tracks nothing more and gives the crash handling back to the app's own handler. */
    public final synchronized void stop() {
        stopped = true;
        ActivityTracker.getInstance().setListener(null);
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    /** After a crash: stops the SDK, then hands the crash on to the handler the app had before the SDK started. */
    static Thread.UncaughtExceptionHandler getDefaultExceptionHandler(final SessionTracker tracker) {
        return new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                TracebackCore.stopAfterCrash(TracebackCore.getInstance());
                if (tracker.defaultHandler != null) {
                    tracker.defaultHandler.uncaughtException(thread, throwable);
                }
            }
        };
    }

    private EventGenerator getGenerator() {
        if (generator == null) {
            generator = new EventGenerator(context, userData, android.os.Process.myPid(),
                    SessionMonitor.getInstance().getSessionId());
        }
        return generator;
    }
}
