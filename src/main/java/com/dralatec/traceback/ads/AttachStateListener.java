/*
 * Relays a view's window attach and detach events to one of two script actions, each called with
 * this listener and the view ahead of the extra arguments. With the connector-thread flag set, the
 * action runs inside the callback. Otherwise an AttachTask carrying the prepared list is handed to
 * the context. Exceptions thrown while building the list, running the action inline or handing off
 * the task are caught and logged with the action's name; the queued run happens outside that try
 * block.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {

	// Call counters stepped on every call; some parities lead to paths that throw.
	private static int sequence = 1;
	private static int sequenceSlot;

	private ScriptAction attachAction;
	private ScriptAction detachAction;
	private List args;
	/**
	 * Fixed at construction; decides for both actions whether they run inline or are queued as an
	 * AttachTask.
	 */
	private boolean onConnectorThread;
	final ScopeMap scope;
	final Context2 context;

	AttachStateListener(ScriptAction attachAction,
			ScriptAction detachAction, List args,
			boolean onConnectorThread, ScopeMap scope, Context2 context) {
		this.attachAction = attachAction;
		this.detachAction = detachAction;
		this.args = args;
		this.onConnectorThread = onConnectorThread;
		this.scope = scope;
		this.context = context;
	}

	@Override
	public final void onViewAttachedToWindow(View v) {
		int j = sequence + 87;
		sequenceSlot = j % 128;
		int m = j % 2;
		notifyAttached(this.attachAction, v);
		j = sequence + 57;
		sequenceSlot = j % 128;
		m = j % 2;
	}

	@Override
	public final void onViewDetachedFromWindow(View v) {
		int j = sequence + 13;
		sequenceSlot = j % 128;
		int m = j % 2;
		notifyAttached(this.detachAction, v);
		j = sequenceSlot + 95;
		sequence = j % 128;
		if (j % 2 != 0) {
			return;
		}
		int length = ((Object[]) null).length;
	}

	/**
	 * Shared by both callbacks, which differ only in the action they pass, so attach and detach
	 * always get the same argument shape.
	 */
	private void notifyAttached(final ScriptAction action, View v) {
		int j = sequence + 37;
		sequenceSlot = j % 128;
		try {
			List list;
			// The counter's parity picks the leading entries: an odd value gives [this, v, null,
			// extras...], and an even one gives [this, v, extras...].
			if (j % 2 != 0) {
				list = ListenerBinder.withArgs(this.args, new Object[] { this, v, null });
			} else {
				list = ListenerBinder.withArgs(this.args, new Object[] { this, v });
			}
			if (this.onConnectorThread) {
				action.execute(this.scope, this.context,
						list);
			} else {
				this.context.runOnConnectorThread(new AttachTask(this, action,
						list));
				return;
			}
		} catch (Throwable t) {
			Logger3.logError(this.context.getLogTag(),
					unscrambleLabel("").intern() + action.getName(), t);
			return;
		}
		j = sequence + 85;
		sequenceSlot = j % 128;
		if (j % 2 != 0) {
			int k = 70 / 0;
		}
	}

	private static char keyA = '\u19e9';
	private static char keyB = '\u831d';
	private static char keyC = '\ub5df';
	private static char keyD = '\u9ce5';

	private static String unscrambleLabel(String encoded) {
		if (encoded == null || encoded.isEmpty()) return "";
		char[] scrambled = null;
		int j = sequence + 27;
		sequenceSlot = j % 128;
		if (encoded != null) {
			j = sequenceSlot + 125;
			sequence = j % 128;
			scrambled = encoded.toCharArray();
			if (j % 2 == 0) {
				int k = 76 / 0;
			}
		}
		char[] result = new char[scrambled.length];
		char[] block = new char[2];

		for (int i = 0; i < scrambled.length; i += 2) {
			block[0] = scrambled[i];
			block[1] = scrambled[(i + 1)];

			BlockDecipher.decipherBlock(block, keyD, keyA, keyC, keyB);

			result[i] = block[0];
			result[(i + 1)] = block[1];

			j = sequence + 117;
			sequenceSlot = j % 128;
		}

		// The first deciphered char holds the label length, so the label starts at index 1. The
		// pair loop needs an even number of input chars, and null or empty input has already
		// returned an empty string.
		int msgLen = result[0];
		return new String(result, 1, msgLen);
	}
}
