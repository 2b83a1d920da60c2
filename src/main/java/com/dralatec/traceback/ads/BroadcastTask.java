/*
 * Queued half of BroadcastListener: it keeps the broadcast's context and intent, and only when run
 * builds the argument list, in the inline order, and executes the listener's action.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.Intent;

import com.dralatec.traceback.SafeRunnable;

final class BroadcastTask extends SafeRunnable {

	private BroadcastListener outer;
	private Context ctx;
	private Intent intent;

	BroadcastTask(BroadcastListener outer, Context ctx, Intent intent) {
		this.outer = outer;
		this.ctx = ctx;
		this.intent = intent;
	}

	@Override
	public final void safeRun() {
		this.outer.action.execute(
				this.outer.scope,
				this.outer.context,
				ListenerBinder.withArgs(this.outer.args, new Object[] {
						this.outer, this.ctx, this.intent }));
	}
}
