/*
 * Contract for finding an activity's root view, resolving an argument from adapter and argument
 * settings, attaching click and touch callbacks to views, attaching error, playback, prepared and
 * seek callbacks to a MediaPlayer, and wrapping a source object with request parameters into a
 * typed Accessor.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

public interface ViewPlayerCallbacks {
    View findRootView(Activity activity);

    String resolveArgument(AdapterInfo adapterInfo, ArgumentSettings argumentSettings);

    void setClickListener(View view, ClickWrapper.ClickCallback listener);

    void setErrorListener(MediaPlayer mediaPlayer, CompletionListenerWrapper.CompletionCallback callback);

    void setPlaybackListener(MediaPlayer mediaPlayer, InfoListenerWrapper.InfoCallback callback);

    void setPreparedListener(MediaPlayer mediaPlayer, SeekListenerWrapper.SeekCompleteHandler listener);

    void setSeekListener(MediaPlayer mediaPlayer, PreparedListenerWrapper.PreparedHandler callback);

    void setTouchListener(View view, TouchWrapper.TouchCallback listener);

    <T> Accessor<T> wrapResult(Object source, RequestParams requestParams);
}
