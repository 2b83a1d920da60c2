package com.dralatec.traceback.ads;

import android.view.View;

final class ClickForwarder implements ClickWrapper.ViewClickListener {

	private Context2 context;
	final ClickWrapper.ViewClickListener callback;

	ClickForwarder(Context2 context, ClickWrapper.ViewClickListener callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onClicked(ClickWrapper wrapper, View view) {
		this.context.runOnConnectorThread(new ClickTask(this, wrapper, view));
	}
}
