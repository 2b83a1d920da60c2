/*
 * The class is the base for ad-integration handlers. It turns named events from an integration
 * into calls on the agent's ad event tracker, records activity, window-view and view handlers in a
 * TrackingStore, and passes app and activity lifecycle callbacks to LocalEvent objects registered
 * by name. The constructor caches the tracker, creates the event map and the store, registers with
 * the ActivityTracker singleton and only then calls initialize(). Event payloads start from
 * buildEventJson's platform id, session id and SDK version. Helpers schedule work on the main or
 * connector thread and read regex, query-param and key lists from the remote config.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.DralatecConnector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractAdsEventHandler implements AppLifecycleListener {
    private DralatecConnector connector;
    /**
     * Fetched once in the constructor and used by sendEvent; addEventExpander instead asks the
     * agent for its sender on every call.
     */
    private AdEventTracker adEventSender;
    /**
     * Holds every page, item and record handler set up through this class; the clear methods empty
     * one category at a time, and unregisterFromAllEvents leaves it untouched.
     */
    private TrackingStore adHandlerRegistry;
    /**
     * Written and read only through the agent's copyJSONObject, with the extra true flag on the
     * write path.
     */
    private JSONObject currentJson;

    /**
     * Maps an event name to one LocalEvent; a second registration under the same name replaces the
     * first, because HashMap.put overwrites. Package-private so the static fireViewEvent helpers
     * can read it.
     */
    Map<String, LocalEvent> localEvents;

    /**
     * The connector must be non-null, since its agent is read right away. Because initialize()
     * runs inside this constructor, a subclass override of it runs before the subclass's own field
     * initializers and constructor body.
     */
    protected AbstractAdsEventHandler(DralatecConnector connector) {
        this.connector = connector;
        adEventSender = connector.getAgent().getAdEventSender();
        localEvents = new HashMap<String, LocalEvent>();
        adHandlerRegistry = new TrackingStore();

        // The handler is registered before initialize() runs, so it is already listening even if
        // initialize() throws and the constructor fails.
        ActivityTracker.getInstance().addListener(this);
        initialize();
    }

    /** Sets up the handler's listeners; called once from the constructor. */
    protected void initialize() {
    }

    public DralatecConnector getConnector() {
        return connector;
    }

    public Context getContext() {
        return getConnector().getContext();
    }

    public IAgent getAgent() {
        return getConnector().getAgent();
    }

    public void addEventExpander(EventListener2 expander) {
        getAgent().getAdEventSender().addListener(expander);
    }

    /**
     * Registers an activity handler whose callback sends the named event with the payload from
     * buildActivityJson. The callback goes in the onClosePage position, because the open-page
     * argument is null.
     */
    @Deprecated
    public void setupActivityListener(final JSONObject jsonObject) {
        final String eventName = jsonObject.optString(decryptString('\u79a4', 14, 0).intern());
        setupActivityAdHandler(jsonObject, null, new WebViewCallbackAdapter() {
            @Override
            protected void handle(Activity activity) {
                JSONObject eventJson = buildActivityJson(activity);
                sendEvent(eventName, eventJson);
            }
        });
    }

    /**
     * The argument is ignored: every page handler in the store is cleared, not only the one
     * created from this JSON.
     */
    @Deprecated
    public void removeActivityListener(JSONObject jsonObject) {
        clearActivityAdHandlers();
    }

    /**
     * Same pattern for window views. The callback goes in the onDisappear position, and its
     * payload holds only the three base keys from buildEventJson.
     */
    @Deprecated
    public void setupWindowViewListener(final JSONObject jsonObject) {
        final String eventName = jsonObject.optString(decryptString('\u79a4', 14, 0).intern());
        setupWindowViewAdHandler(jsonObject, null, new WebViewEventListener() {
            @Override
            public void handleEvent() {
                JSONObject eventJson = buildEventJson(new JSONObject());
                sendEvent(eventName, eventJson);
            }
        });
    }

    @Deprecated
    public void removeWindowViewListener(JSONObject jsonObject) {
        // Clears every item handler regardless of the JSON passed in.
        clearWindowViewAdHandlers();
    }

    @Deprecated
    public void setupViewListeners(JSONObject jsonObject) {
        setupViewListeners(jsonObject, null);
    }

    /**
     * The relay is passed as onDetach, so createViewListener calls it directly on the thread that
     * reports the view event, not on the connector thread.
     */
    @Deprecated
    public void setupViewListeners(JSONObject jsonObject, ViewFilter filter) {
        final String eventName = jsonObject.optString(decryptString('\u79a4', 14, 0).intern());
        setupViewAdsHandler(jsonObject, null, new ViewListenerEventRelay(this, eventName), filter);
    }

    @Deprecated
    public void removeViewListeners(JSONObject jsonObject) {
        // Clears every record handler, not only those created from this JSON.
        clearViewAdsHandlers();
    }

    public void setupFrameListener(FrameListener listener) {
        getAgent().setupFrameListener(listener);
    }

    public void removeFrameListener(FrameListener listener) {
        getAgent().removeFrameListener(listener);
    }

    /**
     * The single callback becomes onOpenPage; the close side gets a plain WebViewCallbackAdapter.
     */
    public void setupActivityAdHandler(JSONObject jsonObject, WebViewCallbackAdapter onOpenPage) {
        setupActivityAdHandler(jsonObject, onOpenPage, null);
    }

    /**
     * Null callbacks are replaced with plain adapters so the listener never holds null. Note that
     * ActivityAdPageListener takes the close callback before the open callback.
     */
    public void setupActivityAdHandler(JSONObject jsonObject, WebViewCallbackAdapter onOpenPage,
                                       WebViewCallbackAdapter onClosePage) {
        adHandlerRegistry.addPage(
                jsonObject,
                new ActivityAdPageListener(
                        this,
                        onClosePage != null ? onClosePage : new WebViewCallbackAdapter(),
                        onOpenPage != null ? onOpenPage : new WebViewCallbackAdapter()),
                new ActivityAdPageCallback(this));
    }

    public void clearActivityAdHandlers() {
        adHandlerRegistry.clearPages();
    }
    
    /**
     * The single listener becomes onAppear; onDisappear gets a plain WebViewEventListener.
     */
    public void setupWindowViewAdHandler(JSONObject jsonObject, WebViewEventListener onAppear) {
        setupWindowViewAdHandler(jsonObject, onAppear, null);
    }

    /**
     * Null listeners are replaced with plain WebViewEventListener objects; WindowViewAdListener
     * receives onDisappear first and onAppear second.
     */
    public void setupWindowViewAdHandler(JSONObject jsonObject, WebViewEventListener onAppear,
                                         WebViewEventListener onDisappear) {
        adHandlerRegistry.addItem(
                jsonObject,
                new WindowViewAdListener(
                        this,
                        onDisappear != null ? onDisappear : new WebViewEventListener(),
                        onAppear != null ? onAppear : new WebViewEventListener()));
    }

    public void clearWindowViewAdHandlers() {
        adHandlerRegistry.clearItems();
    }

    public void setupViewAdsHandler(JSONObject jsonObject, ViewEventHandler listener) {
        // The cast is required. A bare null would fit both the ViewEventHandler and the ViewFilter
        // three-argument overloads, which makes the call ambiguous; the cast selects the
        // onAttach/onDetach form.
        setupViewAdsHandler(jsonObject, listener, (ViewEventHandler)null);
    }

    /**
     * Stored through addRecordNoCallback, with no filter.
     */
    public void setupViewAdsHandler(JSONObject jsonObject, ViewEventHandler onAttach,
                                    ViewEventHandler onDetach) {
        adHandlerRegistry.addRecordNoCallback(jsonObject, createViewListener(onAttach, onDetach));
    }

    /**
     * The listener becomes onAttach, which createViewListener runs through runOnConnectorThread;
     * onDetach stays empty.
     */
    public void setupViewAdsHandler(JSONObject jsonObject, ViewEventHandler listener, ViewFilter filter) {
        setupViewAdsHandler(jsonObject, listener, null, filter);
    }

    public void setupViewAdsHandler(JSONObject jsonObject, ViewEventHandler onAttach,
                                    ViewEventHandler onDetach, ViewFilter filter) {
        adHandlerRegistry.addRecord(jsonObject, createViewListener(onAttach, onDetach), filter);
    }

    public void clearViewAdsHandlers() {
        adHandlerRegistry.clearRecords();
    }

    public JSONObject getCurrentJson() {
        return getAgent().copyJSONObject(currentJson);
    }

    public void setCurrentJson(JSONObject jsonObject) {
        currentJson = getAgent().copyJSONObject(jsonObject, true);
    }

    /**
     * Builds the payload once and then compares eventName with a fixed list of names in order; the
     * first match picks the tracker method, and an unmatched name sends nothing. A null eventName
     * throws at the first equals. Several branches call tracker methods whose names differ from
     * their constants, for example AD_CLICKED calls onAdAutoClicked and AD_LOAD_FAILED calls
     * onAdRequestFailed.
     */
    public void sendEvent(final String eventName, JSONObject jsonObject) {
        final JSONObject eventJson = getAgent().copyJSONObject(buildEventJson(jsonObject));
        if(eventName.equals(StringDecoder.EVENT_RESET_START_TIME)) {
            // The reset branch ignores the built payload entirely.
            adEventSender.resetStartTime();
        } else if(eventName.equals(StringDecoder.EVENT_AD_IMPRESSION)) {
            try {
                JSONObject adsCustomData = null;

                // Enrichment needs both the connector and its ads custom data provider; otherwise
                // adsCustomData stays null and the impression is sent without it.
                if (getConnector() != null && getConnector().getAdsCustomData() != null) {
                    // A payload with no ad type key passes -1 to fromInt.
                    Advertising.AdType ad_type = Advertising.AdType.fromInt(
                            eventJson.optInt(StringDecoder.KEY_AD_TYPE, -1));
                    // The item id is whatever the built payload holds under KEY_PLATFORM_ID.
                    String ad_item_id = eventJson.optString(StringDecoder.KEY_PLATFORM_ID);

                    List<String> adFields = getConnector().getAdFields();
                    // Custom data is requested only when at least one ad field is configured.
                    if (adFields != null && !adFields.isEmpty()) {
                        JSONObject cdParams = new JSONObject();

                        // Copies only the configured fields that are present. For example, with
                        // adFields [a, b] and a payload holding a=1 but no b, cdParams becomes
                        // {a:1}, because opt returns null for b.
                        for (String field : adFields) {
                            Object fieldValue = eventJson.opt(field);
                            if(fieldValue != null) {
                                cdParams.put(field, fieldValue);
                            }
                        }

                        adsCustomData = getConnector().getAdsCustomData()
                                .getImpressionCustomData(ad_item_id, ad_type, cdParams);
                    }
                }

                // An empty result is not attached, so no empty object is added to the payload.
                if(adsCustomData != null && adsCustomData.length() > 0) {
                    eventJson.putOpt(decryptString('\ub9fb', 3, 14).intern(), adsCustomData);
                }
            }
            catch (JSONException e) {
                // A JSON failure during enrichment is logged with its message, and the impression
                // below is still sent.
                Logger3.logErrorMessage(decryptString('\0', 27, 17).intern(),
                        decryptString('\u19cf', 44, 44).intern() +
                                e.getMessage());
            }
            // Reached whether or not enrichment succeeded.
            adEventSender.onAdImpression(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_PLAYED)) {
            adEventSender.onAdPlayed(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_CLICKED)) {
            adEventSender.onAdAutoClicked(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_SHOWN)) {
            adEventSender.onAdShown(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_REQUESTED)) {
            adEventSender.onAdRequested(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_DISPLAYED)) {
            adEventSender.onAdDisplayed(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_PRESENTED)) {
            adEventSender.onAdInteracted(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_REWARDED)) {
            adEventSender.onAdRewarded(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_EXPIRED)) {
            adEventSender.onAdExpired(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_UPDATED)) {
            adEventSender.onAdUpdated(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_STOPPED)) {
            adEventSender.onAdStopped(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_LOADED_REPORT)) {
            adEventSender.onAdLeftApp(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_CLOSED)) {
            adEventSender.onAdClosed(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_LOAD_SUCCEEDED)) {
            adEventSender.onAdLoadSucceeded(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_DISMISSED)) {
            adEventSender.onAdDismissed(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_OPENED)) {
            adEventSender.onAdOpened(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_VIDEO_ENDED)) {
            adEventSender.onAdVideoEnded(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_STARTED)) {
            adEventSender.onAdStarted(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_LOADED)) {
            adEventSender.onAdLoaded(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_LOAD_FAILED)) {
            adEventSender.onAdRequestFailed(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_PAUSED)) {
            adEventSender.onAdPaused(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_RESUMED)) {
            adEventSender.onAdResumed(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_REPLAYED)) {
            adEventSender.onAdReplayed(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_HIDDEN)) {
            adEventSender.onAdHidden(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_ENGAGED)) {
            adEventSender.onAdEngaged(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_TIMEOUT)) {
            adEventSender.onAdTimeout(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_ERROR)) {
            adEventSender.onAdError(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_MEDIA_STARTED)) {
            adEventSender.onAdMediaStarted(eventJson);
        } else if(eventName.equals(StringDecoder.EVENT_AD_COMPLETED)) {
            adEventSender.onAdCompleted(eventJson);
        }
    }

    /**
     * Returns a new object each time. The three base keys are put first, and the agent's
     * copyJSONEntries then merges the caller's object with them. If a put throws, the error is
     * logged quietly and the partly filled object is still merged and returned.
     */
    public JSONObject buildEventJson(JSONObject eventJson) {
        final JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.KEY_PLATFORM_ID, getConnector().getPlatformId());
            data.put(StringDecoder.KEY_SESSION_ID, getConnector().getSessionId());
            data.put(StringDecoder.KEY_SDK_VERSION, getConnector().getFullSdkVersion());
        } catch (JSONException e) {
            Logger3.logErrorQuiet(decryptString('\0', 27, 17).intern(),
                    decryptString('\uf5b9', 27, 88).intern() +
                            e.getLocalizedMessage());
        }
        getAgent().copyJSONEntries(data, eventJson);
        return data;
    }

    /**
     * Wraps the event in a LocalEventRelay before storing it. registerForEventOnMainThread stores
     * its argument without any wrapping.
     */
    public void registerForEvent(final String eventName, LocalEvent e) {
        registerForEventOnMainThread(eventName, new LocalEventRelay(this, e));
    }

    /**
     * Synchronized on this handler, like unregisterFromAllEvents, so a put and a clear never
     * overlap.
     */
    public synchronized void registerForEventOnMainThread(String eventName, LocalEvent e) {
        localEvents.put(eventName, e);
    }

    /**
     * After this, lifecycle callbacks stop arriving and both fireViewEvent helpers find no
     * entries. Handlers already placed in the TrackingStore are not cleared here.
     */
    public synchronized void unregisterFromAllEvents() {
        localEvents.clear();

        ActivityTracker.getInstance().removeListener(this);
    }

    public void onCallbackReceived(SafeRunnable call) {
        onCallbackReceived(call, false);
    }

    /**
     * With runOnUI the callback is always posted to the main thread, wrapped in a new
     * SafeRunnable; otherwise it is always posted to the connector handler, even when the caller
     * is already on that thread. Any throwable raised while posting is swallowed, so the caller
     * never sees a scheduling failure.
     */
    public void onCallbackReceived(final SafeRunnable call, boolean runOnUI) {
        // Any failure while scheduling the callback is ignored.
        try {
            if (runOnUI) {
                postOnMainThread(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        call.run();
                    }
                });
            } else {
                postOnConnectorThread(call);
            }
        } catch (Throwable ignored) {
        }
    }

    public void runOnMainThread(SafeRunnable r) {
        HandlerDispatcher.runOnMainThread(r);
    }

    public void postOnMainThread(SafeRunnable r) {
        HandlerDispatcher.postToMain(r);
    }
    
    @Deprecated
    public void postDeplayedOnMainThread(SafeRunnable safeRunnable, long delayMillis){
        HandlerDispatcher.postSafeDelayed(safeRunnable, delayMillis);
    }

    public void postDelayedOnMainThread(SafeRunnable safeRunnable, long delayMillis) {
        HandlerDispatcher.postSafeDelayed(safeRunnable, delayMillis);
    }

    /**
     * Runs r inline when the current thread's Looper is the connector handler's Looper, so work
     * already on that thread happens right away and in order. Any other thread, including one with
     * no Looper, where myLooper() returns null, posts r instead.
     */
    public void runOnConnectorThread(SafeRunnable r) {
        if (Looper.myLooper() != getAgent().getConnectorHandler().getLooper()) {
            postOnConnectorThread(r);
        } else {
            r.run();
        }
    }

    public void postOnConnectorThread(SafeRunnable r) {
        getAgent().getConnectorHandler().post(r);
    }

    public void postDelayedOnConnectorThread(SafeRunnable r, long delayMillis) {
        getAgent().getConnectorHandler().postDelayed(r, delayMillis);
    }

    public String getWebViewJs() {
        return getConnector().getWebViewJs();
    }

    public JSONObject getRemoteConfig() {
        return getConnector().getRemoteConfig();
    }

    /**
     * When the section is missing, a new empty object is returned. If the key exists but holds
     * something other than an object, optJSONObject returns null, and so does this method; the
     * query-param and keys getters below work the same way.
     */
    public JSONObject getConfigRegexJson() {
        return getRemoteConfig().has(StringDecoder.KEY_REGEX_CONFIG) ? getRemoteConfig().optJSONObject(StringDecoder.KEY_REGEX_CONFIG) : new JSONObject();
    }

    /**
     * Returns a new empty array when the named list is absent, so callers can iterate without a
     * null check in that case.
     */
    public JSONArray getConfigRegexArray(String keyChain) {
        return getConfigRegexJson().has(keyChain) ? getConfigRegexJson().optJSONArray(keyChain) : new JSONArray();
    }

    public JSONObject getConfigQueryParamsJson() {
        return getRemoteConfig().has(StringDecoder.KEY_QUERY_PARAMS_CONFIG) ? getRemoteConfig().optJSONObject(StringDecoder.KEY_QUERY_PARAMS_CONFIG) : new JSONObject();
    }

    public JSONArray getConfigQueryParamArray(String keyChain) {
        return getConfigQueryParamsJson().has(keyChain) ? getConfigQueryParamsJson().optJSONArray(keyChain) : new JSONArray();
    }

    public JSONObject getConfigKeysJson() {
        return getRemoteConfig().has(StringDecoder.KEY_KEYS_CONFIG) ? getRemoteConfig().optJSONObject(StringDecoder.KEY_KEYS_CONFIG) : new JSONObject();
    }

    public JSONArray getConfigKeyArray(String keyChain) {
        return getConfigKeysJson().has(keyChain) ? getConfigKeysJson().optJSONArray(keyChain) : new JSONArray();
    }

    /**
     * Takes the configured list of candidate key names, lets the agent choose one from source, and
     * reads the string under it. optString returns its default instead of throwing when the key is
     * missing.
     */
    public String getFirstValueForArrayKey(JSONObject source, String configKey) {
        return source.optString(getAgent().getFirstKey(source, getConfigKeyArray(configKey)));
    }

    public String getFirstMatchForRegexArrayKey(String source, String configKey) {
        return getAgent().getFirstRegexMatch(source, getConfigRegexArray(configKey));
    }

    /**
     * Unlike the other helpers, this reads the array with optJSONArray directly, so a missing
     * entry passes null to matchesOne instead of an empty array.
     */
    public boolean matchesOneFromRegexJson(String source, String con) {
        return getAgent().matchesOne(source, getConfigRegexJson().optJSONArray(con));
    }

    public String getFirstQueryParamForArrayKey(String source, String configKey) {
        return getAgent().getFirstQueryParam(source, getConfigQueryParamArray(configKey));
    }

    /**
     * The swap on the view goes through runOnMainThread, since Android views are meant to be
     * touched on the UI thread; the same holds for each replace method below.
     */
    public void replaceOnClickListener(final View view, final View.OnClickListener listener) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                AbstractAdsEventHandler.this.getAgent().replaceOnClickListener(view, listener);
            }
        });
    }

    public void replaceOnTouchListener(final View view, final View.OnTouchListener listener) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                AbstractAdsEventHandler.this.getAgent().replaceOnTouchListener(view, listener);
            }
        });
    }

    @Deprecated
    public void replaceOnMediaCompletionListener(final View view, final MediaPlayer.OnCompletionListener listener) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                AbstractAdsEventHandler.this.getAgent().replaceOnMediaCompletionListener(view, listener);
            }
        });
    }

    public void replaceOnMediaCompletionListener(final MediaPlayer view, final MediaPlayer.OnCompletionListener listener) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                AbstractAdsEventHandler.this.getAgent().replaceOnMediaCompletionListener(view, listener);
            }
        });
    }

    @Deprecated
    public void replaceOnMediaPreparedListener(final View view, final MediaPlayer.OnPreparedListener listener) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                AbstractAdsEventHandler.this.getAgent().replaceOnMediaPreparedListener(view, listener);
            }
        });
    }

    public void replaceOnMediaPreparedListener(final MediaPlayer view, final MediaPlayer.OnPreparedListener listener) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                AbstractAdsEventHandler.this.getAgent().replaceOnMediaPreparedListener(view, listener);
            }
        });
    }

    public void replaceOnMediaInfoListener(final MediaPlayer view, final MediaPlayer.OnInfoListener listener) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                AbstractAdsEventHandler.this.getAgent().replaceOnMediaInfoListener(view, listener);
            }
        });
    }

    public MediaPlayer getMediaPlayer(VideoView view) {
        return getAgent().getMediaPlayer(view);
    }

    public <T> T getObject(Class expected, TraceConfig targetConfig) {
        // The (Object) cast rules out the (Class, Object, TraceConfig) overload, whose third
        // parameter cannot take an Object. Only the defaultValue form applies, with a null
        // default.
        return (T) getObject(expected, targetConfig, (Object) null);
    }

    public <T> T getObject(Class expected, TraceConfig targetConfig, T defaultValue) {
        return getObject(expected, null, targetConfig, defaultValue);
    }

    public <T> T getObject(Class expected, Object targetObject, TraceConfig targetConfig) {
        return getObject(expected, targetObject, targetConfig, null);
    }

    /**
     * The agent does the lookup. Any exception is reported through sendErrorForIntegration, naming
     * the target class, the expected class and the integration, and then defaultValue is returned.
     * The method never throws from the lookup itself.
     */
    public <T> T getObject(Class expected, Object targetObject, TraceConfig targetConfig, T defaultValue) {
        try {
            return getAgent().getObject(expected, targetObject, targetConfig, defaultValue);
        } catch (Exception ex) {
            getAgent().sendErrorForIntegration(decryptString('\0', 27, 17).intern(),
                    decryptString('\0', 14, 115).intern() +
                            targetConfig.getTargetClass() +
                            decryptString('\u52bf', 11, 129).intern() +
                            expected + decryptString('\0', 6, 140).intern(),
                    getConnector().getIntegrationName(), ex);
        }
        return defaultValue;
    }


    /**
     * Null handlers become plain ViewEventHandler objects. In each method of the returned handler,
     * onDetach runs first on the reporting thread; onAttach is then wrapped in the matching
     * ...ListenerImpl, with the same source, view, activity and any argument, and is handed to
     * runOnConnectorThread. That call runs it inline or posts it, depending on the current thread.
     */
    private ViewEventHandler createViewListener(final ViewEventHandler onAttach, final ViewEventHandler onDetach) {
        final ViewEventHandler validOnAttach = onAttach != null ? onAttach : new ViewEventHandler();
        final ViewEventHandler validOnDetach = onDetach != null ? onDetach : new ViewEventHandler();

        return new ViewEventHandler() {

            @Override
            public void handleClickView(JSONObject source, View view, Activity activity) {
                // Calling the detach handler synchronously means it finishes before the attach
                // work is even scheduled.
                validOnDetach.handleClickView(source, view, activity);
                ViewTouchRelay<Void, Void> relay = new ViewTouchRelay<Void, Void>();
                final ViewEventHandler synchLocalEvent = validOnAttach;
                runOnConnectorThread(new ViewClickListenerImpl(synchLocalEvent,
                        source, view, activity));
            }

            @Override
            public void handleTouchView(JSONObject source, View view, Activity activity) {
                validOnDetach.handleTouchView(source, view, activity);
                ViewCompletionRelay<Void, Void> relay = new ViewCompletionRelay<Void, Void>();
                final ViewEventHandler synchLocalEvent = validOnAttach;
                runOnConnectorThread(new ViewTouchListenerImpl(synchLocalEvent,
                        source, view, activity));
            }

            @Override
            public void handleFocusChangeView(JSONObject source, View view, Activity activity) {
                validOnDetach.handleFocusChangeView(source, view, activity);
                ViewHoverRelay<Void, Void> relay = new ViewHoverRelay<Void, Void>();
                final ViewEventHandler synchLocalEvent = validOnAttach;
                runOnConnectorThread(new ViewFocusChangeListenerImpl(synchLocalEvent,
                        source, view, activity));
            }

            @Override
            public void handleItemSelectedView(JSONObject source, View view, Activity activity) {
                validOnDetach.handleItemSelectedView(source, view, activity);
                ViewChangeRelay<Void, Void> relay = new ViewChangeRelay<Void, Void>();
                final ViewEventHandler synchLocalEvent = validOnAttach;
                runOnConnectorThread(new ViewItemSelectListenerImpl(synchLocalEvent,
                        source, view, activity));
            }

            @Override
            public void handleFocusChangeViewWithArg(JSONObject source, View view, Object arg, Activity activity) {
                validOnDetach.handleFocusChangeViewWithArg(source, view, arg, activity);
                ViewCallbackRelay<Void, Void> relay = new ViewCallbackRelay<Void, Void>();
                final ViewEventHandler synchLocalEvent = validOnAttach;
                runOnConnectorThread(new ViewFocusChangeWithArgListenerImpl(synchLocalEvent,
                        source, view, arg, activity));
            }

            @Override
            public void handleClickViewWithArg(JSONObject source, View view, Object arg, Activity activity) {
                validOnDetach.handleClickViewWithArg(source, view, arg, activity);
                ViewStateRelay<Void, Void> relay = new ViewStateRelay<Void, Void>();
                final ViewEventHandler synchLocalEvent = validOnAttach;
                runOnConnectorThread(new ViewOnClickWithArgListenerImpl(synchLocalEvent,
                        source, view, arg, activity));
            }

            @Override
            public void handleLongClickView(JSONObject source, View view, Activity activity) {
                validOnDetach.handleLongClickView(source, view, activity);
                ViewDestroyRelay<Void, Void> relay = new ViewDestroyRelay<Void, Void>();
                final ViewEventHandler synchLocalEvent = validOnAttach;
                runOnConnectorThread(new ViewLongClickListenerImpl(synchLocalEvent,
                        source, view, activity));
            }

            @Override
            public void handleLongClickViewWithArg(JSONObject source, View view, Object arg, Activity activity) {
                validOnDetach.handleLongClickViewWithArg(source, view, arg, activity);
                ViewSelectRelay<Void, Void> relay = new ViewSelectRelay<Void, Void>();
                final ViewEventHandler synchLocalEvent = validOnAttach;
                runOnConnectorThread(new ViewLongClickWithArgListenerImpl(synchLocalEvent,
                        source, view, arg, activity));
            }
        };
    }


    private void fireActivityEvent(String synchLocal, Activity synchLocalActy, Bundle bundle) {
        // Does nothing if no event is registered under this name. Otherwise the event receives a
        // new empty JSONObject, the activity, and the bundle.
        LocalEvent e = localEvents.get(synchLocal);
        if (e == null){
            return;
        }
        e.onEvent(new JSONObject(), synchLocalActy, bundle);
    }

    @Override
    public void onAppSentToBackground(Activity synchLocalActy) {
        fireActivityEvent(StringDecoder.EVENT_APP_SENT_TO_BACKGROUND, synchLocalActy, null);
    }

    @Override
    public void onAppReturnedToForeground(Activity synchLocalActy) {
        fireActivityEvent(StringDecoder.EVENT_APP_RETURNED_TO_FOREGROUND, synchLocalActy, null);
    }

    @Override
    public void onActivityCreated(Activity synchLocalActy, Bundle synchLocalState) {
        fireActivityEvent(StringDecoder.EVENT_ACTIVITY_CREATED, synchLocalActy, synchLocalState);
    }

    @Override
    public void onActivityStarted(Activity synchLocalActy) {
        fireActivityEvent(StringDecoder.EVENT_ACTIVITY_STARTED, synchLocalActy, null);
    }

    @Override
    public void onActivityResumed(Activity synchLocalActy) {
        fireActivityEvent(StringDecoder.EVENT_ACTIVITY_RESUMED, synchLocalActy, null);
    }

    @Override
    public void onActivityPaused(Activity synchLocalActy) {
        fireActivityEvent(StringDecoder.EVENT_ACTIVITY_PAUSED, synchLocalActy, null);
    }

    @Override
    public void onActivityStopped(Activity synchLocalActy) {
        fireActivityEvent(StringDecoder.EVENT_ACTIVITY_STOPPED, synchLocalActy, null);
    }

    @Override
    public void onActivitySaveInstanceState(Activity synchLocalActy, Bundle synchLocalOutState) {
        fireActivityEvent(StringDecoder.EVENT_ACTIVITY_SAVE_INSTANCE_STATE, synchLocalActy, synchLocalOutState);
    }

    @Override
    public void onActivityDestroyed(Activity synchLocalActy) {
        fireActivityEvent(StringDecoder.EVENT_ACTIVITY_DESTROYED, synchLocalActy, null);
    }

    /**
     * Holds the same three base keys as buildEventJson plus the activity's class name, and merges
     * no caller data. On failure the quiet log omits the exception text and returns whatever was
     * put before it.
     */
    private JSONObject buildActivityJson(Activity activity) {
        final JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.KEY_PLATFORM_ID, getConnector().getPlatformId());
            data.put(StringDecoder.KEY_SESSION_ID, getConnector().getSessionId());
            data.put(StringDecoder.KEY_SDK_VERSION, getConnector().getFullSdkVersion());
            data.put(decryptString('\0', 7, 147).intern(), activity.getClass().getName());
        } catch (JSONException e) {
            Logger3.logErrorQuiet(decryptString('\0', 27, 17).intern(),
                    decryptString('\u8d14', 30, 162).intern());
        }

        return data;
    }

    // Fires the local event registered under "<prefix><separator><name>".
    static void fireViewEvent(AbstractAdsEventHandler handler, String prefix, String name, JSONObject object,
                              View view, Object arg) {
        // The lookup key joins the prefix, a separator and the name; when nothing is registered
        // under it, the call is a no-op.
        LocalEvent event = handler.localEvents.get(prefix + decryptString('\u5074', 1, 146).intern() + name);
        if (event != null) {
            event.onEvent(object, view, arg);
        }
    }

    /**
     * Same lookup as the overload above, but it passes the extra object through the four-argument
     * onEvent.
     */
    static void fireViewEvent(AbstractAdsEventHandler handler, String prefix, String name, JSONObject object,
                              View view, Object arg, Object extra) {
        LocalEvent event = handler.localEvents.get(prefix + decryptString('\u5074', 1, 146).intern() + name);
        if (event != null) {
            event.onEvent(object, view, arg, extra);
        }
    }

    /**
     * Static and shared by every call to decryptString in the process; each call reads and updates
     * these counters.
     */
    static int oddCounter = 1;
    static int evenCounter;
    private static char[] cipherChars = {};
    private static long cipherSeed = 4815118659157034791L;

    // Decodes an obfuscated string from the cipher table.
    static String decryptString(char key, int length, int offset) {
        // Returns an empty string when the requested range runs past the end of cipherChars.
        if (offset + length > cipherChars.length) return "";
        int seed = oddCounter + 125;
        evenCounter = seed % 128;
        char[] result = new char[length];
        // The starting index and the formula used for each character depend on the parity of the
        // static counters, so the result depends on this shared state.
        int i = seed % 2 != 0 ? 1 : 0;
        while (i < length) {
            int step = evenCounter + 63;
            oddCounter = step % 128;
            if (step % 2 == 0) {
                result[i] = (char) (cipherChars[offset - i] + (i - cipherSeed) ^ key);
                i += 47;
            } else {
                result[i] = (char) (cipherChars[offset + i] ^ i * cipherSeed ^ key);
                i++;
            }
        }
        return new String(result);
    }

    /**
     * A stateless inner class with no members. Its private constructor is still reachable from the
     * enclosing class, which is how createViewListener creates it; the classes below follow the
     * same pattern.
     */
    final class ViewDestroyRelay<K, T> {
        private ViewDestroyRelay() {}
    }

    final class ViewSelectRelay<K, T> {
        private ViewSelectRelay() {}
    }

    final class ViewChangeRelay<K, T> {
        private ViewChangeRelay() {}
    }

    final class ViewHoverRelay<K, T> {
        private ViewHoverRelay() {}
    }

    final class ViewStateRelay<K, T> {
        private ViewStateRelay() {}
    }

    final class ViewCallbackRelay<K, T> {
        private ViewCallbackRelay() {}
    }

    final class ViewCompletionRelay<K, T> {
        private ViewCompletionRelay() {}
    }

    /**
     * Created in handleClickView with an implicit reference to the enclosing handler, like the
     * other relay classes.
     */
    final class ViewTouchRelay<K, T> {
        private ViewTouchRelay() {}
    }

}
