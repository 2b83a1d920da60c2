/*
 * Queued delivery of one playback completion, created by a forwarder that has no plain completion
 * listener; when run, it calls that forwarder's script callback with the saved wrapper and player.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class CompletionTask extends SafeRunnable {

	private CompletionForwarder outer;
	private CompletionListenerWrapper wrapper;
	private MediaPlayer mp;

	CompletionTask(CompletionForwarder outer,
			CompletionListenerWrapper wrapper, MediaPlayer mp) {
		this.outer = outer;
		this.wrapper = wrapper;
		this.mp = mp;
	}

	@Override
	public final void safeRun() {
		this.outer.callback.onCompleted(this.wrapper, this.mp);
	}
}
