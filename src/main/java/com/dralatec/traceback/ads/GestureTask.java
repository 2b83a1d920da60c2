/*
 * Queued tap action: executes the listener's action with the argument list built at tap time and
 * drops its result.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class GestureTask extends SafeRunnable {

	private GestureListener outer;
	private List list;

	GestureTask(GestureListener outer, List list) {
		this.outer = outer;
		this.list = list;
	}

	@Override
	public final void safeRun() {
		this.outer.action.execute(this.outer.scope, this.outer.context,
				this.list);
	}
}
