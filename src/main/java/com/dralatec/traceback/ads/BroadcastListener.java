/*
 * Runs a script action for each broadcast, passing the receiver, the receiving Android context and
 * the intent ahead of the extra arguments. With the immediate flag set, the action runs inside
 * onReceive; otherwise a BroadcastTask on the connector thread builds the same list later.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class BroadcastListener extends BroadcastReceiver {

	private boolean immediate;
	final ScriptAction action;
	final ScopeMap scope;
	final Context2 context;
	final List args;

	BroadcastListener(boolean onConnectorThread, ScriptAction action,
			ScopeMap scope, Context2 context, List args) {
		this.immediate = onConnectorThread;
		this.action = action;
		this.scope = scope;
		this.context = context;
		this.args = args;
	}

	@Override
	public final void onReceive(Context receiverContext, Intent intent) {
		if (this.immediate) {
			this.action.execute(this.scope, this.context,
					ListenerBinder.withArgs(this.args, new Object[] { this,
							receiverContext, intent }));
		} else {
			this.context.runOnConnectorThread(new BroadcastTask(this,
					receiverContext, intent));
		}
	}
}
