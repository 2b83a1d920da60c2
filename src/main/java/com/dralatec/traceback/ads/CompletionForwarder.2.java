package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Passes completion notifications of a {@link CompletionListenerWrapper} on
 * to a {@link MediaPlayer.OnCompletionListener}.
 */
final class CompletionForwarder implements CompletionListenerWrapper.CompletionCallback {
    private MediaPlayer.OnCompletionListener listener;

    /**
     * @param originalListener The listener notified of completions
     */
    CompletionForwarder(MediaPlayer.OnCompletionListener originalListener) {
        this.listener = originalListener;
    }

    /**
     * Called when playback of the media completed.
     * @param completionWrapper the wrapper that received the completion.
     * @param mediaPlayer the MediaPlayer object that completed the playback.
     */
    @Override
    public final void onCompleted(CompletionListenerWrapper completionWrapper,
                                  MediaPlayer mediaPlayer) {
        this.listener.onCompletion(mediaPlayer);
    }
}
