/*
 * Script-facing factories and binders for view and media player listeners. Each create method
 * resolves a script action from slot 0 (two actions for attach state) and an extra-argument list
 * from the next slot. It wraps them in a callback that runs the action with the callback, the
 * event source and the event data ahead of the extras. If resolving or building throws, it logs
 * and returns null. Each attach method reads a target and a callback from the list and registers
 * them through the context's agent: directly when a boolean flag is set, otherwise through a
 * forwarder that defers calls to the connector thread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListenerBinder extends ArgHelper {
	// Call counters stepped on every call; some parities lead to paths that throw.
	static int sequence = 1;
	static int sequenceSlot = 0;

	/**
	 * The click action gets the callback, the ClickWrapper and the view, then the extras from slot
	 * 1; its result is dropped.
	 */
	public static Object createClickListener(final Context2 context, List<Object> args,
			final ScopeMap scope) {
		ClickWrapper.ClickCallback ret;
		try {
			// If slot 0 does not resolve to an action, or the list lookup throws, the catch logs
			// the failure and the method returns null.
			final ScriptAction action = findMethodArg(context, args, 0);
			final List extra = getListArg(args, 1);
		
			ret = new ClickWrapper.ClickCallback() {
				@Override
				public final void onClicked(ClickWrapper wrapper, View view) {
					action.execute(scope, context,
							withArgs(extra, new Object[] { this, wrapper, view }));
				}
			};
		} catch (Exception e) {
			Logger3.logError(context.getLogTag(),
					unscrambleText("").intern(), e);
			return null;
		}
		int j = sequenceSlot + 125;
		sequence = j % 128;
		int i = j % 2 == 0 ? 51 : 33;
		if (i != 51) {
			return ret;
		}
		try {
			((Object) null).hashCode();
			return ret;
		} catch (Throwable localThrowable) {
			throw localThrowable;
		}
	}

	public static Object attachClickListener(Context2 context, List<Object> args) {
		int j = sequenceSlot + 7;
		sequence = j % 128;
		int m;
		View view;
		ClickWrapper.ClickCallback listener;
		// The counter's parity picks the slots. The odd branch reads the view from slot 0, the
		// callback from slot 1 and the flag from slot 2. The even branch reads both objects from
		// slot 1 and the flag from slot 5.
		if (j % 2 == 0) {
			view = getArg(args, 1, View.class);
			listener = getArg(args, 1,
					ClickWrapper.ClickCallback.class);
			int i=!isFlagSet(args, 5)?'G':'\t';
			if (i == 9) {
				context.getAgent().setClickListener(view, listener);
				j = sequence + 89;
				sequenceSlot = j % 128;
				m = j % 2;
				return null;
			}
		} else {
			view = getArg(args, 0, View.class);
			listener = getArg(args, 1,
					ClickWrapper.ClickCallback.class);
			int i=isFlagSet(args, 2)?
					'\'':6;
			if (i !=6) {
				context.getAgent().setClickListener(view, listener);
				j = sequence + 89;
				sequenceSlot = j % 128;
				m = j % 2;
				return null;
			}
		}
		// Reached when the flag is absent or false; ClickForwarder then queues each click for the
		// connector thread.
		context.getAgent().setClickListener(view,
				new ClickForwarder(context, listener));
		j = sequenceSlot + 7;
		sequence = j % 128;
		m = j % 2;
		j = sequence + 89;
		sequenceSlot = j % 128;
		m = j % 2;
		return null;
	}

	/**
	 * Same shape as the click factory, but asBoolean turns the script's result into the return
	 * value, so the script decides whether the touch is consumed.
	 */
	public static Object createTouchListener(final Context2 context,
			List<Object> args, final ScopeMap scope) {
		TouchWrapper.TouchCallback ret;
		try {
			final ScriptAction action = findMethodArg(context, args, 0);
			final List extra = getListArg(args, 1);
			ret = new TouchWrapper.TouchCallback() {
				@Override
				public final boolean onTouched(TouchWrapper wrapper, View view,
						MotionEvent event) {
					EvalResult result = action.execute(scope, context,
							withArgs(extra, new Object[] { this, wrapper, view, event }));
					return result.asBoolean();
				}
			};
		} catch (Exception e) {
			Logger3.logError(context.getLogTag(),
					unscrambleText("").intern(), e);
			return null;
		}
		int j = sequence + 107;
		sequenceSlot = j % 128;
		int i = j % 2 != 0 ? 30 : 95;
		if (i != 30) {
			return ret;
		}
		try {
			((Object) null).hashCode();
			return ret;
		} catch (Throwable localThrowable) {
			throw localThrowable;
		}
	}

	/**
	 * With the slot 2 flag set, the callback is registered as given. Otherwise it goes through a
	 * TouchForwarder, which always reports the touch as not consumed.
	 */
	public static Object attachTouchListener(Context2 context, List<Object> args) {
		int j = sequence + 19;
		sequenceSlot = j % 128;
		int m = j % 2;
		View view = getArg(args, 0, View.class);
		TouchWrapper.TouchCallback listener = getArg(args, 1,
				TouchWrapper.TouchCallback.class);
		int i=isFlagSet(args, 2)?'`':60;
		if (i !=60) {
			context.getAgent().setTouchListener(view, listener);
			j = sequence + 97;
			sequenceSlot = j % 128;
			m = j % 2;
		} else {
			context.getAgent().setTouchListener(view,
					new TouchForwarder(context, listener));
		}
		return null;
	}

	public static Object createPreparedListener(final Context2 context,
			List<Object> args, final ScopeMap scope) {
		PreparedListenerWrapper.PreparedHandler ret;
		try {
			final ScriptAction action = findMethodArg(context, args, 0);
			final List extra = getListArg(args, 1);
			ret = new PreparedListenerWrapper.PreparedHandler() {
				@Override
				public final void handlePrepared(PreparedListenerWrapper wrapper,
						MediaPlayer player) {
					action.execute(scope, context,
							withArgs(extra, new Object[] { this, wrapper, player }));
				}
			};
		} catch (Exception e) {
			Logger3.logError(context.getLogTag(),
					unscrambleText("").intern(), e);
			return null;
		}
		int j = sequence + 87;
		sequenceSlot = j % 128;
		int i = j % 2 != 0 ? 0 : 1;
		if (i != 0) {
			return ret;
		}
		try {
			int k = 23 / 0;
			return ret;
		} catch (Throwable localThrowable) {
			throw localThrowable;
		}
	}

	/**
	 * Builds an InfoListenerWrapper.InfoCallback; its action gets the callback, wrapper, player,
	 * what and extra codes, and its boolean result is returned.
	 */
	public static Object createErrorListener(final Context2 context,
			List<Object> args, final ScopeMap scope) {
		InfoListenerWrapper.InfoCallback ret;
		try {
			final ScriptAction action = findMethodArg(context, args, 0);
			final List extra = getListArg(args, 1);
			ret = new InfoListenerWrapper.InfoCallback() {
				@Override
				public final boolean onInfoEvent(InfoListenerWrapper wrapper,
						MediaPlayer player, int what, int extra2) {
					EvalResult result = action
							.execute(
									scope,
									context,
									withArgs(extra, new Object[] { this, wrapper, player, what,
											extra2 }));
					return result.asBoolean();
				}
			};
		} catch (Exception e) {
			Logger3.logError(context.getLogTag(),
					unscrambleText("").intern(), e);
			return null;
		}
		int j = sequence + 17;
		sequenceSlot = j % 128;
		int i = j % 2 == 0 ? 1 : 0;
		if (i != 1) {
			try {
				((Object) null).hashCode();
				return ret;
			} catch (Throwable localThrowable1) {
				throw localThrowable1;
			}
		}
		return ret;
	}

	public static Object createCompletionListener(final Context2 context,
			List<Object> args, final ScopeMap scope) {
		CompletionListenerWrapper.CompletionCallback ret;
		try {
			final ScriptAction action = findMethodArg(context, args, 0);
			final List extra = getListArg(args, 1);
			ret = new CompletionListenerWrapper.CompletionCallback() {
				@Override
				public final void onCompleted(CompletionListenerWrapper wrapper,
						MediaPlayer player) {
					action.execute(scope, context,
							withArgs(extra, new Object[] { this, wrapper, player }));
				}
			};
		} catch (Exception e) {
			Logger3.logError(context.getLogTag(),
					unscrambleText("").intern(), e);
			return null;
		}
		int j = sequence + 87;
		sequenceSlot = j % 128;
		int m = j % 2;
		return ret;
	}

	/**
	 * Builds a seek-complete handler, so its action receives the handler, a SeekListenerWrapper
	 * and the player ahead of the extras.
	 */
	public static Object createInfoListener(final Context2 context,
			List<Object> args, final ScopeMap scope) {
		SeekListenerWrapper.SeekCompleteHandler ret;
		try {
			final ScriptAction action = findMethodArg(context, args, 0);
			final List extra = getListArg(args, 1);
			ret = new SeekListenerWrapper.SeekCompleteHandler() {
				@Override
				public final void handleSeekComplete(SeekListenerWrapper wrapper,
						MediaPlayer player) {
					action.execute(scope, context,
							withArgs(extra, new Object[] { this, wrapper, player }));
				}
			};
		} catch (Exception e) {
			Logger3.logError(context.getLogTag(),
					unscrambleText("").intern(), e);
			return null;
		}
		int j = sequence + 113;
		sequenceSlot = j % 128;
		int m = j % 2;
		return ret;
	}

	/**
	 * The thread choice is fixed here: the slot 2 flag tells LayoutListener whether to run each
	 * event inline or queue it.
	 */
	public static Object createLayoutChangeListener(final Context2 context,
			List<Object> args, final ScopeMap scope) {
		LayoutListener ret;
		try {
			final ScriptAction action = findMethodArg(context, args, 0);
			final List extra = getListArg(args, 1);
			final boolean onConnectorThread = isFlagSet(args, 2);
			ret = new LayoutListener(extra, onConnectorThread, action, scope, context);
		} catch (Exception e) {
			Logger3.logError(context.getLogTag(),
					unscrambleText("").intern(), e);
			return null;
		}
		int j = sequence + 51;
		sequenceSlot = j % 128;
		int i = j % 2 != 0 ? 1 : 0;
		if (i != 0) {
			try {
				Object[] arrayOfObject4 = (Object[]) null;
				int i4 = arrayOfObject4.length;
				return ret;
			} catch (Throwable localThrowable4) {
				throw localThrowable4;
			}
		}
		return ret;
	}

	/**
	 * Reads the attach action from slot 0, the detach action from slot 1, extras from slot 2 and
	 * the thread flag from slot 3. If either action fails to resolve, the result is null.
	 */
	public static Object createAttachStateListener(final Context2 context,
			List<Object> args, final ScopeMap scope) {
		AttachStateListener ret;
		try {
			final ScriptAction attachAction = findMethodArg(context, args, 0);
			final ScriptAction detachAction = findMethodArg(context, args, 1);
			final List extra = getListArg(args, 2);
			final boolean onConnectorThread = isFlagSet(args, 3);
			ret = new AttachStateListener(attachAction, detachAction, extra,
					onConnectorThread, scope, context);
		} catch (Exception e) {
			Logger3.logError(context.getLogTag(),
					unscrambleText("").intern(), e);
			return null;
		}
		int j = sequenceSlot + 107;
		sequence = j % 128;
		int i = j % 2 == 0 ? 36 : 31;
		if (i != 31) {
			try {
				((Object) null).hashCode();
				return ret;
			} catch (Throwable localThrowable6) {
				throw localThrowable6;
			}
		}
		return ret;
	}

	/**
	 * Registers a seek-complete handler through setPreparedListener. Without the slot 2 flag it is
	 * wrapped in a PreparedForwarder, whose handleSeekComplete queues a PreparedTask.
	 */
	public static Object attachInfoListener(Context2 context, List<Object> args) {
		int j = sequence + 33;
		sequenceSlot = j % 128;
		int m = j % 2;
		MediaPlayer player = getArg(args, 0, MediaPlayer.class);
		SeekListenerWrapper.SeekCompleteHandler listener = getArg(args,
				1, SeekListenerWrapper.SeekCompleteHandler.class);
		int i=isFlagSet(args, 2)?'\0':1;
		if (i != 1) {
			j = sequenceSlot + 81;
			sequence = j % 128;
			m = j % 2;
			context.getAgent().setPreparedListener(player, listener);
			j = sequence + 75;
			sequenceSlot = j % 128;
			m = j % 2;
		} else {
			context.getAgent().setPreparedListener(player,
					new PreparedForwarder(context, listener));
		}
		return null;
	}

	public static Object attachPreparedListener(Context2 context,
			List<Object> args) {
		MediaPlayer player;
		PreparedListenerWrapper.PreparedHandler callback;
		int j = sequenceSlot + 99;
		sequence = j % 128;
		int m = j % 2;
		// On odd counter values, the player comes from slot 0, the handler from slot 1 and the
		// flag from slot 2. On even values, the first two slots swap and the flag moves to slot 3.
		int i=m ==0?'\000':1;
		if (i != 0) {
			player = getArg(args, 0, MediaPlayer.class);
			callback = getArg(args, 1,
					PreparedListenerWrapper.PreparedHandler.class);
			i=!isFlagSet(args, 2)?1:'\000';
		} else {
			player = getArg(args, 1, MediaPlayer.class);
			callback = getArg(args, 0,
					PreparedListenerWrapper.PreparedHandler.class);
			i=!isFlagSet(args, 3)?1:'\000';
		}
		// An unset flag wraps the handler in a CallbackForwarder, so it is called on the connector
		// thread.
		if (i != 0) {
			context.getAgent()
					.setPreparedCallback(player,
							new CallbackForwarder(context, callback));
			return null;
		}
		context.getAgent().setPreparedCallback(player, callback);
		j = sequence + 43;
		sequenceSlot = j % 128;
		m = j % 2;
		return null;
	}

	/**
	 * Registers an InfoCallback through setInfoListener. Without the slot 2 flag, an InfoForwarder
	 * queues each event and answers false at once.
	 */
	public static Object attachErrorListener(Context2 context, List<Object> args) {
		int j = sequence + 87;
		sequenceSlot = j % 128;
		int m = j % 2;
		MediaPlayer player = getArg(args, 0, MediaPlayer.class);
		InfoListenerWrapper.InfoCallback callback = getArg(args, 1,
				InfoListenerWrapper.InfoCallback.class);
		int i=isFlagSet(args, 2)?'E':'\r';
		if (i != 13) {
			context.getAgent().setInfoListener(player, callback);
		} else {
			context.getAgent().setInfoListener(player,
					new InfoForwarder(context, callback));
		}
		j = sequence + 45;
		sequenceSlot = j % 128;
		m = j % 2;
		return null;
	}

	public static Object attachCompletionListener(Context2 context,
			List<Object> args) {
		int j = sequence + 1;
		sequenceSlot = j % 128;
		int m = j % 2;
		// An odd counter reads player and callback both from slot 1 with the flag at slot 4. An
		// even counter uses slots 0, 1 and 2. An unset flag wraps the callback in a
		// CompletionForwarder.
		int i=m ==0?'\036':34;
		MediaPlayer player;
		CompletionListenerWrapper.CompletionCallback cb;
		if (i == 34) {
			player = getArg(args, 1, MediaPlayer.class);
			cb = getArg(args, 1,
					CompletionListenerWrapper.CompletionCallback.class);
			i=isFlagSet(args, 4)?'#':11;
			if ( i != 11) {
				context.getAgent().setCompletionListener(player, cb);
				return null;
			}
		} else {
			player = getArg(args, 0, MediaPlayer.class);
			cb = getArg(args, 1, CompletionListenerWrapper.CompletionCallback.class);
			i=!isFlagSet(args, 2)?1:'\0';
			if (i != 1) {
				context.getAgent().setCompletionListener(player, cb);
				return null;
			}
		}
		context.getAgent().setCompletionListener(player,
				new CompletionForwarder(context, cb));
		j = sequenceSlot + 73;
		sequence = j % 128;
		m = j % 2;
		return null;
	}

	/**
	 * Builds a BroadcastListener from the action in slot 0, the extras in slot 1 and the immediate
	 * flag in slot 2; this method only creates it.
	 */
	public static Object createBroadcastReceiver(Context2 context,
			List<Object> args, final ScopeMap scope) {
		BroadcastListener ret;
		try {
			final ScriptAction action = findMethodArg(context, args, 0);
			final List extra = getListArg(args, 1);
			final boolean onConnectorThread = isFlagSet(args, 2);
			ret = new BroadcastListener(onConnectorThread, action, scope, context, extra);
		} catch (Exception e) {
			Logger3.logError(context.getLogTag(),
					unscrambleText("").intern(), e);
			return null;
		}
		int j = sequenceSlot + 111;
		sequence = j % 128;
		int m = j % 2;
		int i=m ==0?1:'\000';
		if (i != 1) {
			return ret;
		}
		try {
			int i6 = 55 / 0;
			return ret;
		} catch (Throwable localThrowable6) {
			throw localThrowable6;
		}
	}

	/**
	 * Only a listener built with the slot 2 flag lets the script's result decide whether a tap is
	 * consumed.
	 */
	public static Object createGestureListener(Context2 context,
			List<Object> args, ScopeMap scope) {
		GestureListener ret;
		try {
			final ScriptAction action = findMethodArg(context, args, 0);
			final List extra = getListArg(args, 1);
			final boolean onConnectorThread = isFlagSet(args, 2);
			ret = new GestureListener(extra, onConnectorThread, action, scope, context);
		} catch (Exception e) {
			Logger3.logError(context.getLogTag(),
					unscrambleText("").intern(), e);
			return null;
		}
		int j = sequenceSlot + 77;
		sequence = j % 128;
		int m = j % 2;
		return ret;
	}

	/**
	 * A missing slot counts as false: the entry is read as a Boolean only when the list has more
	 * than pos entries. For example, a two-element list with pos 2 returns false without reading
	 * anything.
	 */
	private static boolean isFlagSet(List<Object> args, int pos) {
		int j = sequenceSlot + 73;
		sequence = j % 128;
		int m = j % 2;
		int i=args.size() > pos?'\0':1;
		if (i != 1) {
			j = sequence + 67;
			sequenceSlot = j % 128;
			m = j % 2;
			i=getArg(args, pos, Boolean.class).booleanValue()?
					'$':30;
			if (i !=30) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a new list with the fixed objects first and the extras after them. For example,
	 * {this, v} and [a, b] give [this, v, a, b]; the extras list is only read.
	 */
	static List withArgs(List list, Object[] objects) {
		ArrayList ret = new ArrayList(Arrays.asList(objects));
		ret.addAll(list);

		int j = sequence + 37;
		sequenceSlot = j % 128;
		int m = j % 2;
		return ret;
	}

	private static char keyA = '\u4c44';
	private static char keyB = '\u2fc1';
	private static char keyC = '\u5744';
	private static char keyD = '\ud55d';

	/**
	 * Null or empty input returns an empty string at once. Otherwise chars are deciphered in pairs
	 * with the four class keys, so the input length must be even. The first resulting char gives
	 * the length of the text that follows.
	 */
	private static String unscrambleText(String encoded) {
		if (encoded == null || encoded.isEmpty()) return "";
		char[] scrambled = null;
		if (encoded != null) {
			int j = sequenceSlot + 125;
			sequence = j % 128;
			scrambled = encoded.toCharArray();
			if (j % 2 == 0) {
				int length = ((Object[]) null).length;
			}
		}
		char[] result = new char[scrambled.length];
		char[] block = new char[2];

		for (int ofs = 0;ofs< scrambled.length; ofs += 2) {
			int j = sequenceSlot + 15;
			sequence = j % 128;
			int m = j % 2;
			block[0] = scrambled[ofs];
			block[1] = scrambled[(ofs + 1)];

			BlockDecipher.decipherBlock(block, keyD, keyC, keyB, keyA);

			result[ofs] = block[0];
			result[(ofs + 1)] = block[1];
		}

		int msgLen = result[0];
		return new String(result, 1, msgLen);
	}

}
