package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class PreparedForwarder implements SeekListenerWrapper.PlayerPreparedListener {

	private Context2 context;
	final SeekListenerWrapper.PlayerPreparedListener callback;

	PreparedForwarder(Context2 context, SeekListenerWrapper.PlayerPreparedListener callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void handleSeekComplete(SeekListenerWrapper wrapper, MediaPlayer mp) {
		this.context.runOnConnectorThread(new PreparedTask(this, wrapper, mp));
	}
}
