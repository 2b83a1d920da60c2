/*
 * Defers clicks: each click queues a ClickTask on the connector thread, and the wrapped callback
 * later receives the original wrapper and view.
 */
package com.dralatec.traceback.ads;

import android.view.View;

final class ClickForwarder implements ClickWrapper.ClickCallback {

	private Context2 context;
	final ClickWrapper.ClickCallback callback;

	ClickForwarder(Context2 context, ClickWrapper.ClickCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onClicked(ClickWrapper wrapper, View view) {
		this.context.runOnConnectorThread(new ClickTask(this, wrapper, view));
	}
}
