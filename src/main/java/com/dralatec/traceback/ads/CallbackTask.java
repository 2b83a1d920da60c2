/*
 * Delivers one queued prepared notification on the connector thread, passing the stored wrapper
 * and player unchanged to the forwarder's wrapped handler.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class CallbackTask extends SafeRunnable {

	private CallbackForwarder outer;
	private PreparedListenerWrapper wrapper;
	private MediaPlayer mp;

	CallbackTask(CallbackForwarder outer, PreparedListenerWrapper wrapper,
			MediaPlayer mp) {
		this.outer = outer;
		this.wrapper = wrapper;
		this.mp = mp;
	}

	@Override
	public final void safeRun() {
		this.outer.callback.handlePrepared(this.wrapper, this.mp);
	}
}
