/*
 * Implements IAgent by handing each call to one of the SDK's helpers. The constructor starts a
 * dedicated HandlerThread, whose Handler is shared by the AdEventTracker and the connectors.
 * Config downloads go through ResourceLoader. The media player methods read the player's current
 * listener from its field and wrap it together with the SDK's callback. shutdown ends the thread,
 * after which the handler's posts no longer run.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.IAgent;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's services for its connectors, bridges and scripts (made by {@link PlatformModule}): the ad event sender,
 * the connector thread, the download of the networks' configs, and the JSON, view, media player and reflection
 * helpers of the SDK.
 */
final class TracebackAgent implements IAgent {
    private final ResourceLoader resourceLoader;
    /**
     * Started in the constructor, so the handler and the event sender work as soon as the agent
     * exists. The thread lives until shutdown.
     */
    private final HandlerThread connectorThread;
    private final Handler connectorHandler;
    private final AdEventTracker adEventSender;
    private final ReflectionHelper reflector = new ReflectionHelper();

    TracebackAgent(Context context, ResourceLoader resourceLoader, SessionTracker sessionTracker) {
        this.resourceLoader = resourceLoader;
        this.connectorThread = new HandlerThread(TracebackAgent.class.getName());
        this.connectorThread.start();
        // This must follow start(): getLooper only gives a looper once the thread is running, and
        // the Handler needs that looper.
        this.connectorHandler = new Handler(connectorThread.getLooper());
        this.adEventSender = new AdEventTracker(context, connectorHandler, sessionTracker);
        // the SDK's error reports go out as events too
        Logger2.setListener(adEventSender);
    }

    @Override
    public AdEventTracker getAdEventSender() {
        return adEventSender;
    }

    @Override
    public Handler getConnectorHandler() {
        return connectorHandler;
    }

    /** Downloads the network's config (handed to the callback); returns the cached one, or null. */
    @Override
    public String requestAdapter(AdapterInfo descriptor, ArgumentSettings callback) {
        // The lookup key pairs the descriptor's name and version, so two versions of one network
        // get different keys.
        return resourceLoader.load(new LookupKey.PairCipherLookupKey(descriptor.getName(), descriptor.getVersion()),
                callback);
    }

    @Override
    public void shutdown() {
        // quitSafely lets messages that are already due run, then stops the looper. Posts made
        // afterwards are dropped, and the agent cannot restart the thread.
        connectorThread.quitSafely();
    }

    // JSON helpers

    @Override
    public JSONObject copyJSONObject(JSONObject source) {
        return JsonUtils.cloneJson(source);
    }

    @Override
    public JSONObject copyJSONObject(JSONObject source, boolean deep) {
        return JsonUtils.cloneJson(source, deep);
    }

    @Override
    public void copyJSONEntries(JSONObject target, JSONObject source) {
        JsonUtils.mergeInto(target, source, false);
    }

    @Override
    public String getFirstKey(JSONObject source, JSONArray keys) {
        return JsonUtils.firstPresentKey(source, keys);
    }

    @Override
    public String getFirstRegexMatch(String source, JSONArray regexes) {
        return ListenerLock.findFirstValue(source, regexes);
    }

    @Override
    public boolean matchesOne(String source, JSONArray regexes) {
        return JsonUtils.matchesAny(source, regexes);
    }

    @Override
    public String getFirstQueryParam(String source, JSONArray params) {
        return ListenerLock.findFirstMatch(source, params);
    }

    @Override
    public boolean hasImpExtra(JSONObject json) {
        return ListenerLock.hasReservedValue(json);
    }

    // frames, views and media players

    @Override
    public void setupFrameListener(FrameListener listener) {
        FrameDispatcher.getInstance().addListener(listener);
    }

    @Override
    public void removeFrameListener(FrameListener listener) {
        FrameDispatcher.getInstance().removeListener(listener);
    }

    @Override
    public void replaceOnClickListener(View view, final View.OnClickListener listener) {
        // Adapts a plain OnClickListener to the ClickCallback the wrapper expects, dropping the
        // wrapper argument.
        FieldFinder.wrapOnClickListener(view, new ClickWrapper.ClickCallback() {
            @Override
            public void onClicked(ClickWrapper clickWrapper, View clicked) {
                listener.onClick(clicked);
            }
        });
    }

    @Override
    public void replaceOnTouchListener(View view, final View.OnTouchListener listener) {
        FieldFinder.wrapOnTouchListener(view, new TouchWrapper.TouchCallback() {
            @Override
            public boolean onTouched(TouchWrapper touchWrapper, View touched, MotionEvent motionEvent) {
                // The listener's return value is passed back, so the listener decides whether the
                // touch counts as handled.
                return listener.onTouch(touched, motionEvent);
            }
        });
    }

    @Override
    public void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener) {
        // For a view, the field finder does the work, searching the view's own class. A player is
        // wrapped directly in the overload below.
        reflector.getFieldFinder().wrapCompletionListener(view.getClass(), view, listener);
    }

    @Override
    public void replaceOnMediaCompletionListener(MediaPlayer player, MediaPlayer.OnCompletionListener listener) {
        setCompletionListener(player, new CompletionForwarder(listener));
    }

    @Override
    public void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener listener) {
        reflector.getFieldFinder().wrapPreparedListener(view, listener);
    }

    @Override
    public void replaceOnMediaPreparedListener(MediaPlayer player, MediaPlayer.OnPreparedListener listener) {
        // A PreparedForwarder adapts the plain listener to the PreparedHandler that
        // setPreparedCallback takes.
        setPreparedCallback(player, new PreparedForwarder(listener));
    }

    @Override
    public void replaceOnMediaInfoListener(MediaPlayer player, final MediaPlayer.OnInfoListener listener) {
        setInfoListener(player, new InfoListenerWrapper.InfoCallback() {
            @Override
            public boolean onInfoEvent(InfoListenerWrapper wrapper, MediaPlayer mediaPlayer, int what, int extra) {
                return listener.onInfo(mediaPlayer, what, extra);
            }
        });
    }

    @Override
    public void setClickListener(View view, ClickWrapper.ClickCallback listener) {
        FieldFinder.wrapOnClickListener(view, listener);
    }

    @Override
    public void setTouchListener(View view, TouchWrapper.TouchCallback listener) {
        FieldFinder.wrapOnTouchListener(view, listener);
    }

    @Override
    public void setPreparedListener(MediaPlayer player, SeekListenerWrapper.SeekCompleteHandler listener) {
        // Despite the name, this installs a seek-complete wrapper. Each of these four setters
        // reads the listener the player holds now and wraps it only if it is not already the
        // matching wrapper class. Repeated calls therefore never nest wrappers, and a callback
        // passed after the first one is not installed.
        MediaPlayer.OnSeekCompleteListener current = currentListener(player, MediaPlayer.OnSeekCompleteListener.class);
        if (!(current instanceof SeekListenerWrapper)) {
            player.setOnSeekCompleteListener(new SeekListenerWrapper(current, listener));
        }
    }

    @Override
    public void setPreparedCallback(MediaPlayer player, PreparedListenerWrapper.PreparedHandler callback) {
        MediaPlayer.OnPreparedListener current = currentListener(player, MediaPlayer.OnPreparedListener.class);
        if (!(current instanceof PreparedListenerWrapper)) {
            player.setOnPreparedListener(new PreparedListenerWrapper(current, callback));
        }
    }

    @Override
    public void setInfoListener(MediaPlayer player, InfoListenerWrapper.InfoCallback callback) {
        MediaPlayer.OnInfoListener current = currentListener(player, MediaPlayer.OnInfoListener.class);
        if (!(current instanceof InfoListenerWrapper)) {
            player.setOnInfoListener(new InfoListenerWrapper(current, callback));
        }
    }

    @Override
    public void setCompletionListener(MediaPlayer player, CompletionListenerWrapper.CompletionCallback callback) {
        MediaPlayer.OnCompletionListener current = currentListener(player, MediaPlayer.OnCompletionListener.class);
        if (!(current instanceof CompletionListenerWrapper)) {
            player.setOnCompletionListener(new CompletionListenerWrapper(current, callback));
        }
    }

    // The listener of the given type that the player holds now (read from its field), or null.
    private <L> L currentListener(MediaPlayer player, Class<L> type) {
        // Reads the first field of MediaPlayer whose type is the listener type, with no modifier
        // rules. The result is null when no such field is found or reading it fails.
        return fieldValue(MediaPlayer.class, player, type);
    }

    @Override
    public MediaPlayer getMediaPlayer(VideoView view) {
        // The player a VideoView holds in its field, or null if the field is not found or holds
        // none.
        return fieldValue(VideoView.class, view, MediaPlayer.class);
    }

    private <T> T fieldValue(Class owner, Object target, Class<T> type) {
        try {
            Field field = getFirstFieldOfType(owner, type);
            if (field == null) {
                return null;
            }
            field.setAccessible(true);
            // type.cast throws if the field holds another type. That error, and any reflection
            // error, is logged and turned into null.
            return type.cast(field.get(target));
        } catch (Exception e) {
            Logger2.logWarning(TracebackAgent.class.getSimpleName(), e.getLocalizedMessage(), e);
            return null;
        }
    }

    @Override
    public boolean isViewVisible(View view) {
        return reflector.getFieldFinder().isVisibleOnScreen(view);
    }

    @Override
    public Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    @Override
    public JSONObject getLastTouch() {
        // The first call here also creates the TouchOverlayManager, which starts watching touches.
        // Until then, and before any touch, all four values are -1.
        TimeWindow touch = TouchOverlayManager.getInstance().getLastTouch();
        return JsonUtils.buildRangeJson(touch.getStartIndex(), touch.getEndIndex(), touch.getStartTime(),
                touch.getEndTime());
    }

    @Override
    public long currentTimeInMilis() {
        return ListenerLock.getTimeMillis();
    }

    // reflection

    /** The value of the first field (of the target, or a static one of the expected class) that the config matches. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getObject(Class expected, Object targetObject, TraceConfig targetConfig, T defaultValue) {
        try {
            // With no target, the field is read from the expected class and must be static.
            // Reading an instance field with a null target throws, which ends in the default.
            Class owner = targetObject != null ? targetObject.getClass() : expected;
            Field field = reflector.getFieldFinder().findFirstField(owner, targetConfig);
            if (field == null) {
                return defaultValue;
            }
            field.setAccessible(true);
            Object value = field.get(targetObject);
            // A null field value also gives the default. The cast is unchecked, so a value of the
            // wrong type fails only where the caller uses it.
            return value != null ? (T) value : defaultValue;
        } catch (Exception e) {
            Logger2.logWarning(TracebackAgent.class.getSimpleName(), e.getLocalizedMessage(), e);
            return defaultValue;
        }
    }

    @Override
    public <T> Accessor<T> submit(Object key, RequestParams request) {
        return reflector.getFinder().search(key, request);
    }

    @Override
    public MethodDescriptor.Builder createMethodDefBuilder() {
        return new MethodDescriptor.Builder();
    }

    @Override
    public String getFirstString(Class owner, String name) {
        return FieldFinder.getStaticStringField(owner, name);
    }

    @Override
    public Field getFirstFieldOfType(Class owner, Class type) {
        // Zero for both masks, so no modifier is required or excluded.
        return getFirstFieldOfType(owner, type, 0, 0);
    }

    @Override
    public Field getFirstFieldOfType(Class owner, Class type, int requiredModifiers, int excludedModifiers) {
        return reflector.getFieldFinder().findFieldByCriteria(owner, type, requiredModifiers, true, 0,
                excludedModifiers, false, 0);
    }

    @Override
    public void sendErrorForIntegration(String tag, String message, String integrationName, Throwable error) {
        Logger2.logJson(tag, message, integrationName, error, null, false);
    }
}
