/*
 * Feeds view layout changes to a script action, passing the listener, the view, and the new then
 * old left, top, right and bottom bounds ahead of the extra arguments. Built with the
 * connector-thread flag, the action runs inside onLayoutChange; otherwise a LayoutTask carries the
 * prepared list to the connector thread. Exceptions thrown while preparing the list or running
 * inline are caught and logged under the action's name. The log prefix comes from a private helper
 * that maps the payload pair by pair through a char table.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import java.util.List;

final class LayoutListener implements View.OnLayoutChangeListener {

	// Call counters stepped on every call; some parities lead to paths that throw.
	private static int sequence = 1;
	private static int sequenceSlot;

	private List args;
	private boolean onConnectorThread;
	final ScriptAction action;
	final ScopeMap scope;
	final Context2 context;

	LayoutListener(List args, boolean onConnectorThread,
			ScriptAction action, ScopeMap scope, Context2 context) {
		this.args = args;
		this.onConnectorThread = onConnectorThread;
		this.action = action;
		this.scope = scope;
		this.context = context;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		int j = sequence + 69;
		sequenceSlot = j % 128;
		int m = j % 2;
		try {
			// The eight bounds are boxed, so the list always starts with ten fixed entries before
			// the extras.
			List list = ListenerBinder.withArgs(this.args, new Object[] { this, v, left, top, right, bottom,
					oldLeft, oldTop, oldRight, oldBottom });
			if (this.onConnectorThread) {
				int k = sequenceSlot + 69;
				sequence = k % 128;
				if (k % 2 == 0) {
					this.action.execute(this.scope,
							this.context, list);
					((Object) null).hashCode();
					return;
				}
				this.action.execute(this.scope,
						this.context, list);
				return;
			}
			this.context.runOnConnectorThread(new LayoutTask(this, list));
		} catch (Throwable t) {
			Logger3.logError(this.context.getLogTag(),
					unscrambleBytes(39, (byte) 119, "").intern()
							+ this.action.getName(), t);
			return;
		}
		j = sequenceSlot + 103;
		sequence = j % 128;
		if (j % 2 == 0) {
			((Object) null).hashCode();
		}
	}

	private static char keyA = '\005';
	private static char[] table = {};

	/**
	 * Returns an empty string for a null or empty payload. Otherwise the result has paramCount
	 * chars: an odd trailing char is handled first, and the rest are processed two at a time.
	 */
	private static String unscrambleBytes(int paramCount, byte xorValue,
			String payload) {
		if (payload == null || payload.isEmpty()) return "";
		char[] scrambled = null;
		int j = sequence + 7;
		sequenceSlot = j % 128;
		if (j % 2 != 0) {
			int k = 78 / 0;
		}
		if (payload != null) {
			scrambled = payload.toCharArray();
		}
		char[] table = LayoutListener.table;
		char keyChar = keyA;
		char[] result = new char[paramCount];

		// On the decrementing branch an odd count such as 39 becomes 38. Index 38 gets the payload
		// char minus xorValue, and the pair loop covers indices 0 to 37.
		if (paramCount % 2 != 0) {
			j = sequenceSlot + 73;
			sequence = j % 128;
			if (j % 2 == 0) {
				paramCount += 31;
				result[paramCount] = ((char) (scrambled[paramCount] << xorValue));
			} else {
				paramCount--;
				result[paramCount] = ((char) (scrambled[paramCount] - xorValue));
			}
		}

		if (paramCount <= 1) {
			return new String(result);
		}

		j = sequence + 71;
		sequenceSlot = j % 128;

		for (int idx = 0; idx < paramCount; idx += 2) {
			char c1 = scrambled[idx];
			char c2 = scrambled[(idx + 1)];

			// Identical pairs bypass the table and are only shifted down by xorValue.
			if (c1 == c2) {
				result[idx] = ((char) (c1 - xorValue));
				result[(idx + 1)] = ((char) (c2 - xorValue));
				j = sequence + 107;
				sequenceSlot = j % 128;
				continue;
			}

			int row1 = CharCipher.rowOf(c1, keyChar);
			int col1 = CharCipher.colOf(c1, keyChar);
			int row2 = CharCipher.rowOf(c2, keyChar);
			int col2 = CharCipher.colOf(c2, keyChar);

			// Pairs in the same column have their rows moved through CharCipher, and pairs in the
			// same row have their columns moved. All other pairs swap columns, reading the table
			// at row1/col2 and row2/col1.
			if (col1 == col2) {
				int adjR1 = CharCipher.lookupIndex(row1, keyChar);
				int adjR2 = CharCipher.lookupIndex(row2, keyChar);
				row1 = CharCipher.lookupIndex(adjR1, col1, keyChar);
				row2 = CharCipher.lookupIndex(adjR2, col2, keyChar);
				result[idx] = table[row1];
				result[(idx + 1)] = table[row2];
			} else if (row1 == row2) {
				int adjC1 = CharCipher.lookupIndex(col1, keyChar);
				int adjC2 = CharCipher.lookupIndex(col2, keyChar);
				row1 = CharCipher.lookupIndex(row1, adjC1, keyChar);
				row2 = CharCipher.lookupIndex(row2, adjC2, keyChar);
				result[idx] = table[row1];
				result[(idx + 1)] = table[row2];
			} else {
				row1 = CharCipher.lookupIndex(row1, col2, keyChar);
				row2 = CharCipher.lookupIndex(row2, col1, keyChar);
				result[idx] = table[row1];
				result[(idx + 1)] = table[row2];
			}
		}

		return new String(result);
	}
}
