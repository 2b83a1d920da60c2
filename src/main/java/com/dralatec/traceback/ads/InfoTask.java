/*
 * Replays a queued info event on the connector thread by calling the forwarder's wrapped callback
 * with the saved wrapper, player, what and extra values; the callback's boolean result is ignored.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class InfoTask extends SafeRunnable {

	private InfoForwarder outer;
	private InfoListenerWrapper wrapper;
	private MediaPlayer mp;
	private int what;
	private int extra;

	InfoTask(InfoForwarder outer, InfoListenerWrapper wrapper, MediaPlayer mp,
			int what, int extra) {
		this.outer = outer;
		this.wrapper = wrapper;
		this.mp = mp;
		this.what = what;
		this.extra = extra;
	}

	@Override
	public final void safeRun() {
		this.outer.callback.onInfoEvent(this.wrapper, this.mp, this.what,
				this.extra);
	}
}
