/*
 * Delivers one queued seek-complete event on the connector thread, passing the saved
 * SeekListenerWrapper and player to the forwarder's seek-complete callback.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PreparedTask extends SafeRunnable {

	private PreparedForwarder outer;
	private SeekListenerWrapper wrapper;
	private MediaPlayer mp;

	PreparedTask(PreparedForwarder outer, SeekListenerWrapper wrapper,
			MediaPlayer mp) {
		this.outer = outer;
		this.wrapper = wrapper;
		this.mp = mp;
	}

	@Override
	public final void safeRun() {
		this.outer.callback.handleSeekComplete(this.wrapper, this.mp);
	}
}
