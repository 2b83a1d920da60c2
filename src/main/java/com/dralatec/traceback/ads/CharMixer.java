/*
 * Advances a four-slot state and mix array pair by one step, replacing one slot of each with
 * multiply-and-add arithmetic.
 */
package com.dralatec.traceback.ads;

public final class CharMixer {
  public static void mixStep(char[] state, char[] mix, int step) {
    final char s0 = (char) ((state[step % 4] * 32718 + mix[(step + 2) % 4])%65535);
    mix[(step + 3) % 4] =
        (char) ((state[(step + 3) % 4] * 32718 + mix[(step + 2) % 4])/65535);
    state[(step + 3) % 4] = s0;
  }
}
