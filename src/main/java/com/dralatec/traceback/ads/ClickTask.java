/*
 * Queued delivery of one click: when the connector thread runs it, the forwarder's wrapped
 * callback gets the stored wrapper and view.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ClickTask extends SafeRunnable {

	private ClickForwarder outer;
	private ClickWrapper wrapper;
	private View view;

	ClickTask(ClickForwarder outer, ClickWrapper wrapper, View view) {
		this.outer = outer;
		this.wrapper = wrapper;
		this.view = view;
	}

	@Override
	public final void safeRun() {
		this.outer.callback.onClicked(this.wrapper, this.view);
	}
}
