/*
 * Replays one touch on the connector thread: calls the forwarder's wrapped callback with the
 * stored wrapper, view and MotionEvent, and ignores whether it consumed the event.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class TouchTask extends SafeRunnable {

	private TouchForwarder outer;
	private TouchWrapper wrapper;
	private View view;
	private MotionEvent event;

	TouchTask(TouchForwarder outer, TouchWrapper wrapper, View view,
			MotionEvent event) {
		this.outer = outer;
		this.wrapper = wrapper;
		this.view = view;
		this.event = event;
	}

	@Override
	public final void safeRun() {
		this.outer.callback.onTouched(this.wrapper, this.view, this.event);
	}
}
