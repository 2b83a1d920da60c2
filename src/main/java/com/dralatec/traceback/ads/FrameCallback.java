/*
 * Runs a script action on each frame with itself prepended to the shared argument list, then
 * removes that entry so the list has its former contents for the next frame.
 */
package com.dralatec.traceback.ads;

import java.util.List;

final class FrameCallback implements FrameListener {

	private List args;
	private ScriptAction action;
	private ScopeMap scope;
	private Context2 context;

	FrameCallback(List args, ScriptAction action, ScopeMap scope,
			Context2 context) {
		this.args = args;
		this.action = action;
		this.scope = scope;
		this.context = context;
	}

	@Override
	public final void onFrame() {
		this.args.add(0, this);
		this.action.execute(this.scope, this.context, this.args);
		this.args.remove(0);
	}
}
