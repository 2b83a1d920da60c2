/*
 * Routes error, warning, info, debug and verbose messages to android.util.Log. Public methods hand
 * off to printError, printWarn, printInfo or logDebugDetail, or log directly in logVerbose. In
 * test mode, as reported by TracebackCore, a message is printed under its first tag; otherwise it
 * is printed only when the caller's flag is set and TracebackCore's configured log level admits
 * the message's level. The helpers finish by calling refreshDebugState, which may update
 * TracebackCore's connection flag. All methods share the static callCounter and stateCounter,
 * whose parity picks branches, so each call shifts the branches later calls take.
 */
package com.dralatec.traceback.ads;

import android.util.Log;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.DralatecLogLevel;

/**
 * Logging helper: always logs in test mode, otherwise only when asked to
 * and the configured log level allows it.
 */
public final class Logger3 {
	/**
	 * Both counters stay in 0..127 because every update takes % 128; only their parity is read.
	 */
	private static int callCounter = 0;
	/**
	 * Subtracted from every shifted char in decodeString, so changing it changes every tag and
	 * message that method produces.
	 */
	private static int decodeKey = 126;
	private static int stateCounter = 1;

	/**
	 * Returns TracebackCore's test-mode flag; when it is true the print helpers log without
	 * checking the caller's flag or the log level.
	 */
	private static boolean isEnabled() {
		stateCounter = (callCounter + 57) % 128;
		int i = stateCounter % 2;
		boolean isTestMode = TracebackCore.getInstance().isTestMode();
		stateCounter = (callCounter + 45) % 128;
		int i2 = stateCounter % 2;
		return isTestMode;
	}

	/**
	 * Passes true to printError only when (callCounter + 73) % 128 is odd: callCounter 0 gives 73,
	 * so the level check applies, while callCounter 1 gives 74 and the message prints only in test
	 * mode.
	 */
	public static void forceError(String tag, String msg, Throwable tr) {
		stateCounter = (callCounter + 73) % 128;
		if ((stateCounter % 2 == 0 ? (char)57 : (char)56) != 57) {
			printError(tag, tag, msg, tr, true);
		} else {
			printError(tag, tag, msg, tr, false);
		}
		stateCounter = (callCounter + 117) % 128;
		if ((stateCounter % 2 == 0 ? '=' : 21) != 21) {
			try {
				int i = 71 / 0;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * The flag is derived from parity: with stateCounter 1, callCounter becomes (1 + 19) % 128 =
	 * 20, which is even, so false is passed and the message prints only in test mode.
	 */
	public static void logError(String tag, String msg, Throwable tr) {
		callCounter = (stateCounter + 19) % 128;
		printError(tag, tag, msg, tr, (callCounter % 2 != 0 ? (char)16 : (char)17) == 16);
		callCounter = (stateCounter + 63) % 128;
		int i = callCounter % 2;
	}

	/**
	 * Outside test mode msg becomes the log tag and message the logged text; tag is used only in
	 * test mode, and no throwable is attached.
	 */
	public static void logErrorText(String tag, String msg, String message) {
		callCounter = (stateCounter + 61) % 128;
		int i = callCounter % 2;
		printError(tag, msg, message, null, true);
		stateCounter = (callCounter + 49) % 128;
		if ((stateCounter % 2 == 0 ? '?' : '\t') != 9) {
			try {
				int i2 = ((Object[]) null).length;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * The caller's isEnable is passed straight through as printError's condition.
	 */
	public static void logErrorFlagged(String tag, String msg, Throwable tr, boolean isEnable) {
		callCounter = (stateCounter + 23) % 128;
		boolean odd = callCounter % 2 != 0;
		printError(tag, tag, msg, tr, isEnable);
		if (odd) {
			try {
				((Logger3) null).hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Test mode logs under tag; otherwise the message goes out under logTag only when condition is
	 * true and the configured level admits ERROR.
	 */
	private static void printError(String tag, String logTag, String msg, Throwable tr, boolean condition) {
		callCounter = (stateCounter + 97) % 128;
		if (callCounter % 2 != 0) {
			boolean isTestMode = isEnabled();
			try {
				int number = (50 / 0);
			} catch (Throwable th) {
				throw th;
			}
			if (isTestMode) {
				Log.e(buildTag(tag), msg, tr);
				refreshDebugState();
				return;
			}
		} else if (isEnabled()) {
			Log.e(buildTag(tag), msg, tr);
			refreshDebugState();
			return;
		}
		if (condition) {
			stateCounter = (callCounter + 49) % 128;
			if (stateCounter % 2 == 0) {
				boolean shouldPrintLog = TracebackCore.getInstance().getLogLevel().shouldPrintLog(DralatecLogLevel.ERROR);
				try {
					int number = (70 / 0);
				} catch (Throwable th) {
					throw th;
				}
				if (!shouldPrintLog) {
					refreshDebugState();
					return;
				}
			} else if (!TracebackCore.getInstance().getLogLevel().shouldPrintLog(DralatecLogLevel.ERROR)) {
				refreshDebugState();
				return;
			}
			callCounter = (stateCounter + 23) % 128;
			int i = callCounter % 2;
			// Reached only after the level check passed; uses logTag, not tag, which differ only
			// when called from logErrorText.
			Log.e(buildTag(logTag), msg, tr);
		}
		refreshDebugState();
	}

	/**
	 * Passes true, so outside test mode the message still prints when the level admits WARNING.
	 */
	public static void logWarnForced(String tag, String msg) {
		callCounter = (stateCounter + 61) % 128;
		int i = callCounter % 2;
		printWarn(tag, tag, msg, true);
		callCounter = (stateCounter + 41) % 128;
		int i3 = callCounter % 2;
	}

	/**
	 * Passes false, so the message prints only in test mode.
	 */
	public static void logWarn(String tag, String msg) {
		callCounter = (stateCounter + 29) % 128;
		int i = callCounter % 2;
		printWarn(tag, tag, msg, false);
		stateCounter = (callCounter + 53) % 128;
		if ((stateCounter % 2 == 0 ? 'S' : ':') != ':') {
			try {
				int number = (78 / 0);
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Same gating as printError, at WARNING level and without a throwable.
	 */
	private static void printWarn(String tag, String logTag, String msg, boolean condition) {
		int i = 0;
		int i3 = callCounter + 51;
		stateCounter = i3 % 128;
		int i2 = i3 % 2;
		boolean isTestMode;
		if (i2 == i) {
			isTestMode = isEnabled();
			try {
				int number = (47 / 0);
			} catch (Throwable th) {
				throw th;
			}
		} else {
			isTestMode = isEnabled();
		}
		if (isTestMode) {
			Log.w(buildTag(tag), msg);
			i3 = stateCounter + 113;
			callCounter = i3 % 128;
			int i4 = i3 % 2;
			refreshDebugState();
			return;
		}
		// The level is looked up only when condition is true, since && short-circuits.
		if (condition && TracebackCore.getInstance().getLogLevel().shouldPrintLog(DralatecLogLevel.WARNING)) {
			Log.w(buildTag(logTag), msg);
		}
		refreshDebugState();
	}

	/**
	 * Passes true, so outside test mode the level admitting INFO is enough to print.
	 */
	public static void logInfoForced(String tag, String msg) {
		stateCounter = (callCounter + 3) % 128;
		boolean odd = stateCounter % 2 != 0;
		printInfo(tag, tag, msg, true);
		if (odd) {
		}
	}

	/**
	 * Passes false, so this prints only in test mode.
	 */
	public static void logInfo(String tag, String msg) {
		stateCounter = (callCounter + 49) % 128;
		int i = stateCounter % 2;
		printInfo(tag, tag, msg, false);
		callCounter = (stateCounter + 101) % 128;
		int i3 = callCounter % 2;
		if (i3 != 0) {
			try {
				int i2 = ((Object[]) null).length;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Test mode prints under tag; otherwise only a true condition plus a level admitting INFO
	 * prints under logTag.
	 */
	private static void printInfo(String tag, String logTag, String msg, boolean condition) {
		if (isEnabled()) {
			Log.i(buildTag(tag), msg);
		} else if (condition) {
			int i2 = stateCounter + 105;
			callCounter = i2 % 128;
			int i4 = i2 % 2;
			if (TracebackCore.getInstance().getLogLevel().shouldPrintLog(DralatecLogLevel.INFO)) {
				int i3 = stateCounter + 51;
				callCounter = i3 % 128;
				int i = i3 % 2;
				Log.i(buildTag(logTag), msg);
				i2 = stateCounter + 61;
				callCounter = i2 % 128;
				int i5 = i2 % 2;
			}
		}
		refreshDebugState();
	}

	/**
	 * Here logTag is used as the message text, with obj appended by logDebugDetail; the false flag
	 * limits printing to test mode.
	 */
	public static void logDebugObject(String tag, String logTag, Object obj) {
		stateCounter = (callCounter + 107) % 128;
		boolean odd = stateCounter % 2 != 0;
		logDebugDetail(tag, tag, logTag, obj, false);
		callCounter = (stateCounter + 15) % 128;
		if ((callCounter % 2 == 0 ? (char)7 : (char)4) != 7) {
			try {
				((Logger3) null).hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Debug output with the same gating as the other helpers at DEBUG level; a non-null obj has
	 * its toString appended after a separator.
	 */
	public static void logDebugDetail(String tag, String logTag, String msg, Object obj, boolean condition) {
		if (obj != null) {
			// String.valueOf turns a null msg into the text "null" rather than failing.
			msg = new StringBuilder(String.valueOf(msg)).append(decodeString("", 1, 136, 1, false).intern()).append(obj.toString()).toString();
		}
		if (isEnabled()) {
			int i = callCounter + 79;
			stateCounter = i % 128;
			int i3 = i % 2;
			Log.d(buildTag(tag), msg);
			i = callCounter + 17;
			stateCounter = i % 128;
			int i2 = i % 2;
		} else if (condition) {
			stateCounter = (callCounter + 1) % 128;
			if (stateCounter % 2 == 0) {
				boolean shouldPrintLog = TracebackCore.getInstance().getLogLevel().shouldPrintLog(DralatecLogLevel.DEBUG);
				try {
					int i4 = ((Object[]) null).length;
				} catch (Throwable th) {
					throw th;
				}
				if (!shouldPrintLog) {
					refreshDebugState();
					return;
				}
			} else if (!TracebackCore.getInstance().getLogLevel().shouldPrintLog(DralatecLogLevel.DEBUG)) {
				refreshDebugState();
				return;
			}
			int i5 = stateCounter + 35;
			callCounter = i5 % 128;
			Log.d(buildTag(logTag), msg);
			if (i5 % 2 != 0) {
				try {
					((Logger3) null).hashCode();
				} catch (Throwable th) {
					throw th;
				}
			}
		}
		refreshDebugState();
	}

	/**
	 * Prepends a fixed prefix from decodeString to the given tag; a null tag is appended as
	 * "null".
	 */
	private static String buildTag(String logTag) {
		String tag = new StringBuilder(String.valueOf(decodeString("", 9, 193, 12, true).intern())).append(logTag).toString();
		callCounter = (stateCounter + 81) % 128;
		int i = callCounter % 2;
		return tag;
	}

	/**
	 * Once consent is given and debug logging is on, updates the connection
	 * flag and writes a warning to the log.
	 */
	private static void refreshDebugState() {
		boolean consentGiven;
		int i2 = callCounter + 31;
		stateCounter = i2 % 128;
		if (i2 % 2 == 0) {
			consentGiven = TracebackCore.getInstance().isConsentGiven();
			try {
				int i3 = ((Object[]) null).length;
			} catch (Throwable th) {
				throw th;
			}
		} else {
			consentGiven = TracebackCore.getInstance().isConsentGiven();
		}
		if (consentGiven) {
			i2 = stateCounter + 45;
			callCounter = i2 % 128;
			if (LogUtils.logDebug) {
				i2 = stateCounter + 79;
				callCounter = i2 % 128;
				String logTag;
				String logMessage;
				// The parity of callCounter, just set from stateCounter + 79, decides whether the
				// connection flag becomes true or false and which tag and text are logged.
				if (i2 % 2 != 0) {
					TracebackCore.getInstance().setConnectionReady(true);
					logTag = decodeString("", 3, 32548, 86, false).intern();
					logMessage = decodeString("", 119, 30020, 23954, false).intern();
				} else {
					TracebackCore.getInstance().setConnectionReady(false);
					logTag = decodeString("", 4, 197, 10, false).intern();
					logMessage = decodeString("", 22, 219, 156, false).intern();
				}
				Log.w(logTag, logMessage);
			}
		}
	}

	/**
	 * The condition is true only when (callCounter + 67) % 128 is odd: callCounter 0 gives 67, so
	 * the level check applies.
	 */
	public static void logErrorMessage(String tag, String msg) {
		stateCounter = (callCounter + 67) % 128;
		printError(tag, tag, msg, null, (stateCounter % 2 == 0 ? '[' : '6') == '6');
	}

	/**
	 * Passes false, so the message prints only in test mode.
	 */
	public static void logErrorQuiet(String tag, String msg) {
		callCounter = (stateCounter + 93) % 128;
		int i = callCounter % 2;
		printError(tag, tag, msg, null, false);
		callCounter = (stateCounter + 79) % 128;
		if ((callCounter % 2 != 0 ? '\'' : '^') != '^') {
			try {
				int i2 = ((Object[]) null).length;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * The caller's condition decides whether the level check can print the message outside test
	 * mode.
	 */
	public static void logErrorIf(String tag, String msg, boolean condition) {
		callCounter = (stateCounter + 87) % 128;
		int i = callCounter % 2;
		printError(tag, tag, msg, null, condition);
		callCounter = (stateCounter + 5) % 128;
		int i3 = callCounter % 2;
	}

	/**
	 * Passes true and no object, so outside test mode the DEBUG level alone decides.
	 */
	public static void logDebugForced(String tag, String msg) {
		stateCounter = (callCounter + 35) % 128;
		int i = stateCounter % 2;
		logDebugDetail(tag, tag, msg, null, true);
		stateCounter = (callCounter + 107) % 128;
		int i2 = stateCounter % 2;
	}

	/**
	 * Like logDebugForced, but a non-null object is appended to msg first.
	 */
	public static void logDebugWith(String tag, String msg, Object object) {
		stateCounter = (callCounter + 9) % 128;
		int i = stateCounter % 2;
		logDebugDetail(tag, tag, msg, object, true);
		stateCounter = (callCounter + 73) % 128;
		int i3 = stateCounter % 2;
	}

	/**
	 * Passes false, so the message prints only in test mode.
	 */
	public static void logDebug(String tag, String msg) {
		stateCounter = (callCounter + 31) % 128;
		boolean odd = stateCounter % 2 != 0;
		logDebugDetail(tag, tag, msg, null, false);
		if (odd) {
		}
	}

	/**
	 * Takes no caller flag: prints under tag whenever test mode is on or the level admits VERBOSE.
	 */
	public static void logVerbose(String tag, String msg) {
		stateCounter = (callCounter + 35) % 128;
		boolean isTestMode;
		if (stateCounter % 2 == 0) {
			isTestMode = isEnabled();
			try {
				int i = ((Object[]) null).length;
			} catch (Throwable th) {
				throw th;
			}
		} else {
			isTestMode = isEnabled();
		}
		if (isTestMode) {
			stateCounter = (callCounter + 53) % 128;
			boolean even = stateCounter % 2 == 0;
			Log.v(buildTag(tag), msg);
			if (even) {
				try {
					((Logger3) null).hashCode();
				} catch (Throwable th) {
					throw th;
				}
			}
		} else if ((TracebackCore.getInstance().getLogLevel().shouldPrintLog(DralatecLogLevel.VERBOSE) ? (char)11 : ',') == 11) {
			callCounter = (stateCounter + 47) % 128;
			int i = callCounter % 2;
			Log.v(buildTag(tag), msg);
		}
		refreshDebugState();
	}

	/**
	 * Decodes an obfuscated string: shifts every char, rotates the result
	 * and, if asked to, reverses it.
	 */
	private static String decodeString(String encoded, int rotation, int offset, int length,
			boolean reverse) {
		// Null or empty input yields an empty result before length is used, so the lookups below
		// never run for it.
		if (encoded == null || encoded.isEmpty()) return "";
		char[] source = null;
		if (encoded != null) {
			callCounter = (stateCounter + 115) % 128;
			int i2 = callCounter % 2;
			source = encoded.toCharArray();
		}
		// length sets the output size and must not exceed the input length, or source[i1] goes out
		// of bounds.
		char[] decoded = new char[length];

		int i1;

		// Each char is shifted by offset and then by minus decodeKey, each result cast back to
		// char.
		for (i1 = 0; i1 < length; i1++) {
			decoded[i1] = (char) (source[i1] + offset);
			decoded[i1] = (char) (decoded[i1] - decodeKey);
		}

		// Rotates left by rotation: for the five chars ABCDE and rotation 2, copy[2..4] moves to
		// the front and copy[0..1] to the end, giving CDEAB; rotation must not exceed length.
		if (rotation > 0) {
			stateCounter = (callCounter + 5) % 128;
			int i2 = stateCounter % 2;
			char[] copy = new char[length];
			System.arraycopy(decoded, 0, copy, 0, length);
			int i3 = length - rotation;
			System.arraycopy(copy, 0, decoded, i3, rotation);
			System.arraycopy(copy, rotation, decoded, 0, i3);
		}

		if (reverse) {
			callCounter = (stateCounter + 33) % 128;
			int i2 = callCounter % 2;
			char[] reversed = new char[length];

			for (i1 = 0;; i1++) {
				if (i1 < length) {
					stateCounter = (callCounter + 83) % 128;
					if (stateCounter % 2 == 0) {
						reversed[i1] = decoded[length / i1 * 0];
						i1 = i1 + 9 + -1;
					} else {
						reversed[i1] = decoded[length - i1 - 1];
					}
					continue;
				}
				decoded = reversed;
				break;
			}
		}

		return new String(decoded);
	}
}
