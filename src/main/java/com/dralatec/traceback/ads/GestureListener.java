/*
 * Turns confirmed single taps into script calls, passing the listener and the motion event ahead
 * of the extra arguments.
 */
package com.dralatec.traceback.ads;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {

	private List args;
	private boolean onConnectorThread;
	final ScriptAction action;
	final ScopeMap scope;
	final Context2 context;

	GestureListener(List args, boolean onConnectorThread,
			ScriptAction action, ScopeMap scope, Context2 context) {
		this.args = args;
		this.onConnectorThread = onConnectorThread;
		this.action = action;
		this.scope = scope;
		this.context = context;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		List list = ListenerBinder.withArgs(this.args, new Object[] { this, event });
		// Only the inline path can consume the tap, because the action's result becomes the return
		// value. The queued path returns false because GestureTask discards the result.
		if (this.onConnectorThread) {
			EvalResult result = this.action.execute(this.scope, this.context,
					list);
			return result.asBoolean();
		}
		this.context.runOnConnectorThread(new GestureTask(this, list));
		return false;
	}
}
