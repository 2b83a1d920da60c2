/*
 * Queues each touch as a TouchTask on the connector thread instead of calling the wrapped callback
 * directly.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements TouchWrapper.TouchCallback {

	private Context2 context;
	final TouchWrapper.TouchCallback callback;

	TouchForwarder(Context2 context, TouchWrapper.TouchCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final boolean onTouched(TouchWrapper wrapper, View view, MotionEvent event) {
		this.context.runOnConnectorThread(new TouchTask(this, wrapper, view,
				event));
		// Always unconsumed, because the wrapped callback's answer is produced in the queued task
		// and dropped there.
		return false;
	}
}
