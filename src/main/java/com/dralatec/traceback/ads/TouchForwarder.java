package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements TouchWrapper.ViewTouchListener {

	private Context2 context;
	final TouchWrapper.ViewTouchListener callback;

	TouchForwarder(Context2 context, TouchWrapper.ViewTouchListener callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final boolean onTouched(TouchWrapper wrapper, View view, MotionEvent event) {
		this.context.runOnConnectorThread(new TouchTask(this, wrapper, view,
				event));
		return false;
	}
}
