package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Passes seek-complete notifications of a {@link SeekListenerWrapper} on to a script callback
 * (on the connector thread), and prepared notifications of a {@link PreparedListenerWrapper} on to a
 * {@link MediaPlayer.OnPreparedListener}.
 */
final class PreparedForwarder implements SeekListenerWrapper.SeekCompleteHandler,
		PreparedListenerWrapper.PreparedHandler {

	private Context2 context;
	final SeekListenerWrapper.SeekCompleteHandler callback;
	private MediaPlayer.OnPreparedListener listener;

	PreparedForwarder(Context2 context, SeekListenerWrapper.SeekCompleteHandler callback) {
		this.context = context;
		this.callback = callback;
	}

	PreparedForwarder(MediaPlayer.OnPreparedListener onPreparedListener) {
		this.context = null;
		this.callback = null;
		this.listener = onPreparedListener;
	}

	@Override
	public final void handlePrepared(PreparedListenerWrapper listenerWrapper, MediaPlayer player) {
		this.listener.onPrepared(player);
	}

	@Override
	public final void handleSeekComplete(SeekListenerWrapper wrapper, MediaPlayer mp) {
		this.context.runOnConnectorThread(new PreparedTask(this, wrapper, mp));
	}
}
