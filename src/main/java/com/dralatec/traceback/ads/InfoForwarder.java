/*
 * Queues each info event, with its what and extra codes, as an InfoTask on the connector thread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class InfoForwarder implements InfoListenerWrapper.InfoCallback {

	private Context2 context;
	final InfoListenerWrapper.InfoCallback callback;

	InfoForwarder(Context2 context, InfoListenerWrapper.InfoCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final boolean onInfoEvent(InfoListenerWrapper wrapper, MediaPlayer mp,
			int what, int extra) {
		this.context.runOnConnectorThread(new InfoTask(this, wrapper, mp, what,
				extra));
		// Always answers false, because the wrapped callback's own boolean is produced in the
		// queued task and discarded there.
		return false;
	}
}
