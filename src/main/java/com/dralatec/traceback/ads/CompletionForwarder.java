package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Passes completion notifications of a {@link CompletionListenerWrapper} on
 * to a script callback (on the connector thread) or to a {@link MediaPlayer.OnCompletionListener}.
 */
final class CompletionForwarder implements CompletionListenerWrapper.CompletionCallback {

	private Context2 context;
	final CompletionListenerWrapper.CompletionCallback callback;
	private MediaPlayer.OnCompletionListener listener;

	CompletionForwarder(Context2 context, CompletionListenerWrapper.CompletionCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * @param originalListener The listener notified of completions
	 */
	CompletionForwarder(MediaPlayer.OnCompletionListener originalListener) {
		this.context = null;
		this.callback = null;
		this.listener = originalListener;
	}

	/**
	 * Called when playback of the media completed.
	 * @param wrapper the wrapper that received the completion.
	 * @param mp the MediaPlayer object that completed the playback.
	 */
	@Override
	public final void onCompleted(CompletionListenerWrapper wrapper, MediaPlayer mp) {
		if (this.listener != null) {
			this.listener.onCompletion(mp);
			return;
		}
		this.context.runOnConnectorThread(new CompletionTask(this, wrapper, mp));
	}
}
