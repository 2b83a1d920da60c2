/*
 * Lists what connectors and their handlers can ask of the SDK's agent. This covers the ad-event
 * sender and the connector-thread handler, JSON and pattern helpers, hooks that swap or wrap
 * listeners on views and media players, and reflection helpers that reach into other objects.
 * DralatecConnector keeps one IAgent and hands it out through getAgent.
 */
package com.dralatec.traceback;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.ads.AdEventTracker;
import com.dralatec.traceback.ads.ArgumentSettings;
import com.dralatec.traceback.ads.ClickWrapper;
import com.dralatec.traceback.ads.CompletionListenerWrapper;
import com.dralatec.traceback.ads.FrameListener;
import com.dralatec.traceback.ads.InfoListenerWrapper;
import com.dralatec.traceback.ads.MethodDescriptor;
import com.dralatec.traceback.ads.AdapterInfo;
import com.dralatec.traceback.ads.PreparedListenerWrapper;
import com.dralatec.traceback.ads.RequestParams;
import com.dralatec.traceback.ads.Accessor;
import com.dralatec.traceback.ads.SeekListenerWrapper;
import com.dralatec.traceback.ads.TouchWrapper;
import com.dralatec.traceback.ads.TraceConfig;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The services the SDK hands to its connectors, bridges and scripts (implemented by TracebackAgent).
 */
public interface IAgent {

    AdEventTracker getAdEventSender();

    /**
     * A Handler, so work posted through it runs on the looper it is bound to.
     */
    Handler getConnectorHandler();

    String requestAdapter(AdapterInfo descriptor, ArgumentSettings callback);

    void shutdown();

    // JSON helpers

    JSONObject copyJSONObject(JSONObject source);

    JSONObject copyJSONObject(JSONObject source, boolean deep);

    void copyJSONEntries(JSONObject target, JSONObject source);

    /**
     * These helpers take JSONArray lists of keys, regexes or query-parameter names, the kinds of
     * table a connector's remote config holds.
     */
    String getFirstKey(JSONObject source, JSONArray keys);

    String getFirstRegexMatch(String source, JSONArray regexes);

    boolean matchesOne(String source, JSONArray regexes);

    String getFirstQueryParam(String source, JSONArray params);

    boolean hasImpExtra(JSONObject json);

    // frames, views and media players

    void setupFrameListener(FrameListener listener);

    void removeFrameListener(FrameListener listener);

    /**
     * The replace methods take plain Android listener types, while the set methods below take the
     * callback interfaces of the ads package's wrapper classes.
     */
    void replaceOnClickListener(View view, View.OnClickListener listener);

    void replaceOnTouchListener(View view, View.OnTouchListener listener);

    /**
     * Overloaded for a View or a MediaPlayer, and getMediaPlayer gives the player behind a
     * VideoView.
     */
    void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener);

    void replaceOnMediaCompletionListener(MediaPlayer player, MediaPlayer.OnCompletionListener listener);

    void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener listener);

    void replaceOnMediaPreparedListener(MediaPlayer player, MediaPlayer.OnPreparedListener listener);

    void replaceOnMediaInfoListener(MediaPlayer player, MediaPlayer.OnInfoListener listener);

    void setClickListener(View view, ClickWrapper.ClickCallback listener);

    void setTouchListener(View view, TouchWrapper.TouchCallback listener);

    void setPreparedListener(MediaPlayer player, SeekListenerWrapper.SeekCompleteHandler listener);

    void setPreparedCallback(MediaPlayer player, PreparedListenerWrapper.PreparedHandler callback);

    void setInfoListener(MediaPlayer player, InfoListenerWrapper.InfoCallback callback);

    void setCompletionListener(MediaPlayer player, CompletionListenerWrapper.CompletionCallback callback);

    MediaPlayer getMediaPlayer(VideoView view);

    /**
     * ActivityAdPageCallback uses this to accept an ad page's view only while it is visible.
     */
    boolean isViewVisible(View view);

    Activity getCurrentActivity();

    JSONObject getLastTouch();

    long currentTimeInMilis();

    // reflection

    <T> T getObject(Class expected, Object targetObject, TraceConfig targetConfig, T defaultValue);

    <T> Accessor<T> submit(Object key, RequestParams request);

    MethodDescriptor.Builder createMethodDefBuilder();

    String getFirstString(Class owner, String name);

    Field getFirstFieldOfType(Class owner, Class type);

    Field getFirstFieldOfType(Class owner, Class type, int requiredModifiers, int excludedModifiers);

    void sendErrorForIntegration(String tag, String message, String integrationName, Throwable error);
}
