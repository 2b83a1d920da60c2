/*
 * Tracks a result as an event: onResult passes the JSONObject it receives to the SessionTracker
 * given at construction, under an event name produced by decodeString. decodeString reads a start,
 * a length, a shift and a rotation from its params array and copies that slice of the static
 * decode table. It then optionally rebuilds each character from flag bytes and the previous output
 * character, rotates the slice left, reverses it and subtracts the shift. Along the way the static
 * counters scrambleIndex and scrambleState are rewritten modulo 128.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * Puts the given result in an event and tracks it on {@link SessionTracker}.
 */
final class DecodingResultCallback implements SessionTracker.ResultCallback {
  private static int scrambleIndex = 1;
  private static char[] decodeTable = {};
  private static int scrambleState;
  private SessionTracker eventHub;

  DecodingResultCallback(SessionTracker eventHub) {
    this.eventHub = eventHub;
  }

  @Override
  public final void onResult(JSONObject result) {
    int next = scrambleState + 115;
    scrambleIndex = next % 128;
    eventHub.trackEvent(decodeString((String)null, true, new int[] {}).intern(), result);
    int after = scrambleIndex + 47;
    scrambleState = after % 128;
    if (after % 2 != 0) {
      int trap = 60 / 0;
      return;
    }
  }

  /**
   * Decodes a string from a slice of the decode table, optionally applying bit flags,
   * a rotation, a reversal and a shift.
   */
  private static String decodeString(String bits, boolean reverse, int[] params) {
    // An empty params array returns at once; otherwise four entries are read, so a shorter array
    // throws ArrayIndexOutOfBoundsException, which the catch rethrows as is.
    if (params.length == 0) return "";
    try {
      // ISO-8859-1 maps each character of bits to exactly one byte; a null bits skips the flag
      // step, and a non-null one must have at least length bytes.
      byte[] flags = (byte[]) (bits != null ? bits.getBytes("ISO-8859-1") : bits);
      int index = 0;
      int start = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] table = decodeTable;
      char[] source = new char[length];
      System.arraycopy(table, start, source, 0, length);
      char[] decoded;
      if (flags != null) {
        int next = scrambleState + 9;
        scrambleIndex = next % 128;
        decoded = new char[length];
        char previous = '\0';
        for (int j = 0; j < length; j++) {
          int step = scrambleState + 33;
          scrambleIndex = step % 128;
          if (flags[j] == 1) {
            // Each character is twice the source character, plus one when its flag is 1, minus the
            // previous output character. For example, source 'A' (65) with flag 1 and previous 0
            // gives 131.
            decoded[j] = (char) ((source[j] << 1) + 1 - previous);
          } else {
            decoded[j] = (char) ((source[j] << 1) - previous);
          }
          previous = decoded[j];
        }
      } else {
        decoded = source;
      }
      // Rotates left by rotation places; for example, "abcde" with rotation 2 becomes "cdeab".
      // Rotation must not exceed length.
      if (rotation > 0) {
        char[] copy = new char[length];
        System.arraycopy(decoded, 0, copy, 0, length);
        int split = length - rotation;
        System.arraycopy(copy, 0, decoded, split, rotation);
        System.arraycopy(copy, rotation, decoded, 0, split);
      }
      char[] output;
      if (reverse) {
        int next = scrambleState + 69;
        scrambleIndex = next % 128;
        int j;
        if (next % 2 == 0) {
          output = new char[length];
          j = 1;
        } else {
          output = new char[length];
          j = 0;
        }
        for (; j < length; j++) {
          output[j] = decoded[length - j - 1];
        }
      } else {
        output = decoded;
      }
      // Subtracts params[2] from every character; a zero or negative shift leaves the characters
      // unchanged.
      if (shift > 0) {
        for (; index < length; index++) {
          output[index] -= params[2];
        }
      }
      return new String(output);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rethrows any Throwable, checked ones included, without wrapping, because the unchecked cast to
   * the inferred T gets past the compiler's checked-exception rule. The return type only lets
   * callers write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
