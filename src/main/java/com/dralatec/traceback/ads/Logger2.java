/*
 * Writes log and error messages through Logger3 and forwards them, with a caller line number read
 * from the current thread's stack trace, to an EventDispatcher that setListener registers. The
 * public log methods build their text and call dispatch, which may append the line number, writes
 * the combined text through Logger3 and passes the message, any JSON payload and the throwable's
 * stack trace text to trackEvent; logFormatted calls track instead. The static counters are shared
 * by every method, and their parity picks between branches. Most failures, including a missing
 * listener, end in a caught Throwable and a silent return.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class Logger2 {
    /**
     * Held weakly, so once the dispatcher is garbage-collected get() returns null and forwarding
     * is skipped; before any setListener call the field itself is null, the lookup throws inside a
     * try, and the caller returns without forwarding.
     */
    private static WeakReference<EventDispatcher> listener;
    /**
     * Together with counter, this is bumped and reduced modulo 128 by nearly every method, so
     * after the first update both stay in 0..127 and their parity decides which branch runs.
     */
    private static int lastCounter;
    private static int counter = 1;
    /**
     * decryptString copies a slice of this table, so for a non-empty descriptor the start offset
     * plus the count must lie inside it.
     */
    private static char[] decodeTable = {};

    /**
     * Each call replaces the previous reference, so only the most recently registered dispatcher
     * receives events.
     */
    public static void setListener(EventDispatcher eventDispatcher) {
        listener = new WeakReference<>(eventDispatcher);
        int i = counter + 57;
        lastCounter = i % 128;
        if ((i % 2 != 0 ? 29 : 53) != 53) {
            try {
                Object obj = null;
                obj.hashCode();
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Follows getCause() until a throwable has no cause and returns that one; for A caused by B
     * caused by C it returns C, and a throwable without a cause is returned as is.
     */
    public static Throwable getRootCause(Throwable th) {
        Throwable th2 = th;
        while (true) {
            boolean z = th2.getCause() != null;
            char c = '^';
            if (z) {
                c = 'L';
            }
            if (c == 'L') {
                th2 = th2.getCause();
                int i = counter + 69;
                lastCounter = i % 128;
                i %= 2;
            } else {
                int i2 = counter + 17;
                lastCounter = i2 % 128;
                if ((i2 % 2 != 0 ? '\f' : 28) != 28) {
                    try {
                        int i3 = 29 / 0;
                        return th2;
                    } catch (Throwable th3) {
                        throw th3;
                    }
                }
                return th2;
            }
        }
    }

    /**
     * Both branches forward the event with z2 set to true; the counter's parity only decides
     * whether the message and the throwable are written separately with z3 true, or with the
     * line-number form and z3 false.
     */
    public static void logError(String str, String str2, Throwable th) {
        int i = counter + 7;
        lastCounter = i % 128;
        int i2 = i % 2 != 0 ? 10 : 53;
        try {
            if (i2 != 10) {
                logWithStackLine(str, str2, th, false, true, false);
            } else {
                logWithStackLine(str, str2, th, true, true, true);
            }
        } catch (Throwable th2) {
        }
    }

    /**
     * Reads the line number from stack frame 3 or 4 by parity; if the stack is shallower, the
     * index exception is caught and nothing is logged or forwarded.
     */
    public static void logWithStackLine(String str, String str2, Throwable th, boolean z, boolean z2, boolean z3) {
        int i = counter + 11;
        lastCounter = i % 128;
        int i2 = i % 2;
        int lineNumber;
        try {
            if (i2 == 0) {
                lineNumber = Thread.currentThread().getStackTrace()[4].getLineNumber();
            } else {
                lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();
            }
            // With z set, the message is written alone and the throwable only when non-null;
            // otherwise a line-number text is written first and then the message together with the
            // throwable.
            if (z) {
                Logger3.logErrorIf(str, str2, z3);
                if (th != null) {
                    int i3 = counter + 1;
                    lastCounter = i3 % 128;
                    Logger3.logErrorFlagged(str, decryptString("", false, new int[]{}).intern(), th, z3);
                }
            } else {
                Logger3.logErrorIf(str, decryptString("", false, new int[]{}).intern() + lineNumber, z3);
                Logger3.logErrorFlagged(str, str2, th, z3);
            }
        } catch (Throwable th2) {
            return;
        }
        try {
            // z is passed as false, so dispatch neither appends the line number again nor writes
            // its own Logger3 entry; z2 and z3 carry through to the event and the flagged write.
            dispatch(str, str2, decryptString("", true, new int[]{}).intern() + lineNumber, lineNumber, th, null, false, z2, z3);
        } catch (Throwable th2) {
        }
    }

    /**
     * The only entry point that forwards a JSONObject; with z true, dispatch appends the line
     * number taken from frame 5, and the event is always tracked with its z2 flag false.
     */
    public static void logJson(String str, String str2, String str3, Throwable th, JSONObject jSONObject, boolean z) {
        int i = lastCounter + 99;
        counter = i % 128;
        i %= 2;
        try {
            dispatch(str, str2, str3, Thread.currentThread().getStackTrace()[5].getLineNumber(), th, jSONObject, true, false, z);
            i = counter + 75;
            lastCounter = i % 128;
            i %= 2;
        } catch (Throwable th2) {
        }
    }

    private static void dispatch(String str, String str2, String str3, int i, Throwable th, JSONObject jSONObject, boolean z, boolean z2, boolean z3) {
        int i2 = counter + 125;
        lastCounter = i2 % 128;
        int i3 = i2 % 2;
        String str4;
        EventDispatcher eventDispatcher;
        try {
            if (i3 != 0) {
                int i4 = 54 / 0;
            }
            if (!z) {
                str4 = str3;
            } else {
                str4 = new StringBuilder().append(str3).append(decryptString("", true, new int[]{}).intern()).append(i).toString();
                Logger3.logErrorFlagged(str, new StringBuilder().append(str2)
                        .append(decryptString("", true, new int[]{}).intern())
                        .append(str4).append(decryptString("", true, new int[]{}).intern()).toString(), th, z3);
            }
            // Placed inside the try so that a listener field never set ends the call here, after
            // the Logger3 write.
            eventDispatcher = listener.get();
        } catch (Throwable th2) {
            return;
        }
        if (eventDispatcher != null) {
            int i4 = lastCounter + 55;
            counter = i4 % 128;
            int i5 = i4 % 2;
            try {
                if (i5 == 0) {
                    // The throwable is turned into its printed stack trace text before forwarding,
                    // so the dispatcher receives a string rather than the exception object.
                    eventDispatcher.trackEvent(str, str2, str4, Log.getStackTraceString(th), jSONObject, z2);
                    int length = ((Object[]) null).length;
                } else {
                    eventDispatcher.trackEvent(str, str2, str4, Log.getStackTraceString(th), jSONObject, z2);
                }
            } catch (Throwable th2) {
                return;
            }
        }
        int i6 = counter + 107;
        lastCounter = i6 % 128;
    }

    /**
     * Runs logWithStackLine with all three flags false: the line-number text first, then the
     * message with the throwable, and an event whose z2 flag is false.
     */
    public static void logWarning(String str, String str2, Throwable th) {
        int i = counter + 125;
        lastCounter = i % 128;
        i %= 2;
        try {
            logWithStackLine(str, str2, th, false, false, false);
            i = lastCounter + 11;
            counter = i % 128;
            i %= 2;
        } catch (Throwable th2) {
        }
    }

    /**
     * Uses frame 5 for the line number and always sets z, so the line is appended; parity picks
     * whether z2 and z3 are both true or both false.
     */
    public static void logMessage(String str, String str2, String str3, Throwable th) {
        int i = counter + 55;
        lastCounter = i % 128;
        boolean z = i % 2 != 0;
        char c = 'K';
        try {
            if (z) {
                c = 29;
            }
            if (c != 'K') {
                dispatch(str, str2, str3, Thread.currentThread().getStackTrace()[5].getLineNumber(), th, null, true, true, true);
            } else {
                dispatch(str, str2, str3, Thread.currentThread().getStackTrace()[5].getLineNumber(), th, null, true, false, false);
            }
        } catch (Throwable th3) {
            return;
        }
        int i2 = lastCounter + 1;
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? '?' : '5') != '?') {
            return;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Uses frame 4; parity picks between appending the line with z3 true, and forwarding str3
     * unchanged with every flag false.
     */
    public static void logInfo(String str, String str2, String str3, Throwable th) {
        int i = counter + 125;
        lastCounter = i % 128;
        boolean z = i % 2 != 0;
        char c = 'S';
        try {
            if (z) {
                c = 27;
            }
            if (c != 'S') {
                dispatch(str, str2, str3, Thread.currentThread().getStackTrace()[4].getLineNumber(), th, null, true, false, true);
            } else {
                dispatch(str, str2, str3, Thread.currentThread().getStackTrace()[4].getLineNumber(), th, null, false, false, false);
            }
            i = counter + 109;
            lastCounter = i % 128;
            i %= 2;
        } catch (Throwable th2) {
        }
    }

    /**
     * Null or empty str3 returns at once, since TextUtils.isEmpty accepts null; otherwise str5
     * joins str3, decoded text and the line number, and it is written wrapped in decoded text
     * before being forwarded through track.
     */
    public static void logFormatted(String str, String str2, String str3, String str4) {
        int i = counter + 13;
        lastCounter = i % 128;
        int lineNumber;
        try {
            lineNumber = Thread.currentThread().getStackTrace()[4].getLineNumber();
            if (TextUtils.isEmpty(str3)) {
                int i2 = counter + 1;
                lastCounter = i2 % 128;
                return;
            }
        } catch (Throwable th) {
            return;
        }
        String str5;
        String str6;
        StringBuilder sb;
        try {
            str5 = new StringBuilder().append(str3).append(decryptString("", true, new int[]{}).intern()).append(lineNumber).toString();
            Logger3.logErrorIf(str, new StringBuilder().append(decryptString("", false, new int[]{}).intern())
                    .append(str5).append(decryptString("", false, new int[]{}).intern()).toString(), false);
            sb = new StringBuilder().append(str2);
            // str4 is optional: when present it is appended after decoded text to the logged
            // message, and when null nothing is appended; track still receives the raw str4.
            if (str4 != null) {
                str6 = new StringBuilder().append(decryptString("", true, new int[]{}).intern()).append(str4).toString();
                i = lastCounter + 39;
                counter = i % 128;
            } else {
                str6 = "";
                i = lastCounter + 67;
                counter = i % 128;
            }
        } catch (Throwable th) {
            return;
        }
        EventDispatcher eventDispatcher;
        try {
            Logger3.logErrorIf(str, sb.append(str6).toString(), false);
            eventDispatcher = listener.get();
            if (eventDispatcher == null) {
                return;
            }
        } catch (Throwable th) {
            return;
        }
        i = lastCounter + 109;
        counter = i % 128;
        try {
            eventDispatcher.track(str, str2, str5, str4);
        } catch (Throwable th) {
        }
    }

    // Decodes an obfuscated string from the decode table using the offset, length, shift and rotation in iArr.
    private static String decryptString(String str, boolean z, int[] iArr) {
        if (iArr.length == 0) return "";
        try {
            Object obj = str;
            int i = counter + 97;
            lastCounter = i % 128;
            if (i % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (str != null) {
                    obj = str.getBytes("ISO-8859-1");
                }
            } else if (str != null) {
                obj = str.getBytes("ISO-8859-1");
            }
            // Each character of str becomes one ISO-8859-1 byte, and when str is non-null it needs
            // at least count bytes, or the loop index exception is rethrown.
            byte[] bytes = (byte[]) obj;
            int index = 0;
            int start = iArr[0];
            int count = iArr[1];
            int shift = iArr[2];
            int rotation = iArr[3];
            char[] table = decodeTable;
            char[] chars = new char[count];
            System.arraycopy(table, start, chars, 0, count);
            char[] decoded;
            if (bytes != null) {
                decoded = new char[count];
                char previous = '\0';
                for (int j = 0; j < count; j++) {
                    if (bytes[j] == 1) {
                        // Each output char is twice the table char, plus one when the matching
                        // byte is 1, minus the previous output char; table value 5, flag 1 and
                        // previous 3 give 2*5+1-3 = 8.
                        decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
                    } else {
                        decoded[j] = (char) ((chars[j] << 1) - previous);
                    }
                    previous = decoded[j];
                }
            } else {
                decoded = chars;
            }
            // Rotates left by rotation places, which must not exceed count: for "abcde" and
            // rotation 2, copy[0..1] go to slots 3..4 and copy[2..4] to slots 0..2, giving
            // "cdeab".
            if (rotation > 0) {
                int i2 = counter + 119;
                lastCounter = i2 % 128;
                char[] copy = new char[count];
                System.arraycopy(decoded, 0, copy, 0, count);
                int rest = count - rotation;
                System.arraycopy(copy, 0, decoded, rest, rotation);
                System.arraycopy(copy, rotation, decoded, 0, rest);
            }
            char[] result;
            if (z) {
                result = new char[count];
                int j = 0;
                while (j < count) {
                    int i3 = counter + 103;
                    lastCounter = i3 % 128;
                    if (i3 % 2 != 0) {
                        result[j] = decoded[count % j - 0];
                        j += 20;
                        continue;
                    }
                    // Mirrors the array so that slot j takes slot count-1-j, turning "abc" into
                    // "cba".
                    result[j] = decoded[count - j - 1];
                    j++;
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                int i4 = lastCounter + 5;
                counter = i4 % 128;
                while (index < count) {
                    // Lowers each char by the shift value; with a shift of 3, 'd' becomes 'a'.
                    result[index] -= iArr[2];
                    index++;
                    int i5 = lastCounter + 31;
                    counter = i5 % 128;
                }
            }
            return new String(result);
        } catch (Throwable th) {
            // Every failure, including the checked encoding exception from getBytes, leaves
            // through rethrow as the original throwable.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause, and the
        // RuntimeException return type lets callers write throw rethrow(th); the method itself
        // never returns normally.
        throw (T) thrown;
    }
}
