/*
 * Handles an uncaught exception on a thread. It logs the throwable through Logger2 with three
 * messages built by decodeString, calls onBackground on the SessionTracker given at construction,
 * and then passes the same thread and throwable to the handler that
 * SessionTracker.getDefaultExceptionHandler returns for that tracker. decodeString reads input
 * codes back to front, looks each one up in the decode table and subtracts scrambleKey. The static
 * flags decodeForward and decodeReverse choose whether the codes come from bytes, chars or an int
 * array.
 */
package com.dralatec.traceback.ads;

/**
 * A custom {@link Thread.UncaughtExceptionHandler} that logs an uncaught exception, notifies
 * {@link SessionTracker} and passes the exception on to the default handler.
 */
final class SessionCrashHandler implements Thread.UncaughtExceptionHandler {
  private static int scrambleIndex = 1;
  private static boolean decodeReverse = true;
  /**
   * Subtracted from every table entry that decodeString looks up.
   */
  private static int scrambleKey = 92;
  /**
   * Checked first, so while it is true the byte path is taken and the other two are never reached.
   */
  private static boolean decodeForward = true;
  private static int scrambleState;
  private static char[] decodeTable = {};
  private SessionTracker tracker;

  SessionCrashHandler(SessionTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable t) {
    int next = scrambleIndex + 81;
    scrambleState = next % 128;
    Logger2.logInfo(decodeString((int[])null, (String)null, 127, "").intern(), decodeString((int[])null, (String)null, 127, "").intern(), decodeString((int[])null, (String)null, 127, "").intern(), t);
    // Running this before delegation lets the tracker record the session end before the default
    // handler sees the crash.
    tracker.onBackground();
    // Passing the exception on keeps the default crash handling; without this the exception would
    // stop here.
    SessionTracker.getDefaultExceptionHandler(tracker).uncaughtException(thread, t);
    int after = scrambleIndex + 43;
    scrambleState = after % 128;
  }

  /**
   * Decodes a string by looking up the reversed input characters in the decode table.
   */
  private static String decodeString(int[] codes, String chars, int offset, String bytes) {
    try {
      Object byteSource = bytes;
      Object charSource = chars;
      int next = scrambleState + 121;
      scrambleIndex = next % 128;
      int index = 0;
      if (next % 2 == 0) {
        // throws NullPointerException
        ((SessionCrashHandler) null).baseHashCode();
        if (bytes != null) {
          byteSource = bytes.getBytes("ISO-8859-1");
        }
      } else if (bytes != null) {
        byteSource = bytes.getBytes("ISO-8859-1");
      }
      // The byte path reads this array's length, so bytes must be non-null whenever decodeForward
      // is set.
      byte[] byteArray = (byte[]) byteSource;
      if (chars != null) {
        int charsStep = scrambleIndex + 111;
        scrambleState = charsStep % 128;
        if (charsStep % 2 != 0) {
          charSource = chars.toCharArray();
          int trap = 63 / 0;
        } else {
          charSource = chars.toCharArray();
        }
      }
      char[] charArray = (char[]) charSource;
      char[] table = decodeTable;
      int key = scrambleKey;
      if (decodeForward) {
        int length = byteArray.length;
        char[] result = new char[length];
        int step = scrambleState + 105;
        scrambleIndex = step % 128;
        for (int j = 0; j < length; j++) {
          // Bytes are signed, so the index runs from offset−128 to offset+127. Example: with bytes
          // {1, 2} and offset 127, result[0] is table[129] minus the key and result[1] is
          // table[128] minus the key.
          result[j] = (char) (table[byteArray[length - 1 - j] + offset] - key);
        }
        return new String(result);
      }
      if (decodeReverse) {
        int length = charArray.length;
        char[] result = new char[length];
        for (; index < length; index++) {
          // Character codes are looked up at code minus offset, which is the opposite sign to the
          // byte path.
          result[index] = (char) (table[charArray[length - 1 - index] - offset] - key);
        }
        String decoded = new String(result);
        int step = scrambleState + 17;
        scrambleIndex = step % 128;
        if (step % 2 == 0) {
          // throws NullPointerException
          ((SessionCrashHandler) null).baseHashCode();
          return decoded;
        }
        return decoded;
      }
      // Reached only when both flags are false; codes must then be non-null.
      int length = codes.length;
      char[] result = new char[length];
      for (; index < length; index++) {
        int step = scrambleState + 53;
        scrambleIndex = step % 128;
        result[index] = (char) (table[codes[length - 1 - index] - offset] - key);
      }
      return new String(result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rethrows checked and unchecked throwables unchanged, so the catch above adds no wrapper.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private int baseHashCode() {
    return super.hashCode();
  }
}
