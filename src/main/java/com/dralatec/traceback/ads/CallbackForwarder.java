/*
 * Moves prepared notifications onto the connector thread: each call queues a CallbackTask, which
 * later hands the same wrapper and player to the wrapped handler.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class CallbackForwarder implements PreparedListenerWrapper.PreparedHandler {

	private Context2 context;
	final PreparedListenerWrapper.PreparedHandler callback;

	CallbackForwarder(Context2 context, PreparedListenerWrapper.PreparedHandler callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void handlePrepared(PreparedListenerWrapper wrapper, MediaPlayer mp) {
		this.context.runOnConnectorThread(new CallbackTask(this, wrapper, mp));
	}
}
