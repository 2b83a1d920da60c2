/*
 * Deferred attach-state callback: when run, it executes the chosen action with the listener's
 * scope and context and the argument list built before it was queued.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class AttachTask extends SafeRunnable {

	private AttachStateListener outer;
	private ScriptAction action;
	private List list;

	AttachTask(AttachStateListener outer, ScriptAction action, List list) {
		this.outer = outer;
		this.action = action;
		this.list = list;
	}

	@Override
	public final void safeRun() {
		this.action.execute(this.outer.scope, this.outer.context, this.list);
	}
}
