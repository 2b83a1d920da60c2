package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Passes prepared notifications of a {@link PreparedListenerWrapper} on to a
 * {@link MediaPlayer.OnPreparedListener}.
 */
final class PreparedForwarder implements PreparedListenerWrapper.PreparedCallback {
	private MediaPlayer.OnPreparedListener listener;

	PreparedForwarder(MediaPlayer.OnPreparedListener onPreparedListener) {
		this.listener = onPreparedListener;
	}

	@Override
	public final void handlePrepared(PreparedListenerWrapper listenerWrapper, MediaPlayer player) {
		this.listener.onPrepared(player);
	}
}
