/*
 * Supplies the IronSource ad SDK through the adapter factory contract: a tag, the SDK class, an
 * AdapterInfo pair, a version string and an IronSourceBridge built around the given agent. Every
 * text value comes from decodeChars, which rebuilds it from the static tables buf or shorts and
 * its numeric arguments. Each public method advances the shared counters state and offset modulo
 * 128. In getTag and getVersion their parity picks which argument set decodeChars gets, so results
 * can depend on the order of earlier calls.
 */
package com.dralatec.traceback.ads;

import com.ironsource.mediationsdk.IronSource;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.AdapterInfo;

public final class IronSourceAdapter implements AdapterFactory {
  /**
   * Shared counters kept in 0..127; the public methods and decodeChars each set one from the
   * other, so they carry state across calls.
   */
  private static int state = 1;
  private static int offset;
  /**
   * Added to charset to give the char count; a charset of -77 gives -1, which makes decodeChars
   * read the count from the table instead.
   */
  private static int length = 76;
  private static int base = -877069946;
  private static int key = 30448868;
  private static short[] shorts = null;
  private static byte[] buf = {};

  @Override
  public String getTag() {
    int i = offset + 63;
    int i2 = i % 128;
    state = i2;
    boolean s = i % 2 == 0;
    String tag;
    if (!s) {
      tag = decodeChars(877069946, -30448769, (short) 53, (byte) 0, -77);
    } else {
      tag = decodeChars(877069946, -30448769, (short) 63, (byte) 0, 84);
    }
    return tag.intern();
  }

  @Override
  public Class getSdkClass() {
    int i = offset + 7;
    int i2 = i % 128;
    state = i2;
    boolean s = i % 2 == 0;
    if (s) {
      ((IronSourceAdapter) null).superHashCode();
    }
    return IronSource.class;
  }

  @Override
  public AdapterInfo getSdkInfo() {
    AdapterInfo adapterInfo = new AdapterInfo(
        decodeChars(877069984, -30448769, (short) 76, (byte) 0, -77).intern(),
        decodeChars(877070005, -30448819, (short) 111, (byte) 0, -77).intern());
    int i = offset + 83;
    int i2 = i % 128;
    state = i2;
    boolean s = i % 2 != 0;
    if (s) {
      return adapterInfo;
    }
    int size = ((Object[]) null).length;
    return adapterInfo;
  }

  @Override
  public ScriptBridge createAdapter(IAgent iAgent) {
    IronSourceBridge ironSourceBridge = new IronSourceBridge(
        decodeChars(877070008, -30448763, (short) 90, (byte) 0, -77).intern(), iAgent);
    int i = offset + 77;
    int i2 = i % 128;
    state = i2;
    int i3 = i % 2;
    return ironSourceBridge;
  }

  @Override
  public String getVersion() {
    int i = state + 45;
    int i2 = i % 128;
    offset = i2;
    boolean s = i % 2 != 0;
    // An odd state + 45 picks the argument set with bitShift 97 and xorLength 1; an even one
    // reuses the arguments createAdapter passes.
    String intern = (s ? decodeChars(877070008, -30448763, (short) 97, (byte) 1, 101)
        : decodeChars(877070008, -30448763, (short) 90, (byte) 0, -77)).intern();
    int i3 = state + 103;
    int i4 = i3 % 128;
    offset = i4;
    boolean s2 = i3 % 2 == 0;
    if (s2) {
      return intern;
    }
    int i5 = 0 / 0;
    return intern;
  }

  // Builds a string from a start char and per-char deltas read from the lookup tables.
  private static String decodeChars(int index, int xor, short bitShift,
      byte xorLength, int charset) {
    // With no table bytes there is nothing to read, so an empty string comes back.
    if (buf.length == 0) return "";
    StringBuilder sb = new StringBuilder();
    int count = charset + length;
    int adjust = 0;
    boolean lookup = count == -1;
    if (lookup) {
      int i = state + 111;
      offset = i % 128;
      int i2 = i % 2;
      if (buf != null) {
        int i3 = state + 115;
        offset = i3 % 128;
        // The count comes from the table entry at base + index; the parity of state + 115 chooses
        // between reducing that entry modulo length and adding length to it.
        count = (byte) (i3 % 2 != 0 ? buf[base + index]
            % length
            : buf[base + index] + length);
      } else {
        count = (short) (shorts[base + index] + length);
      }
    }

    if (count > 0) {
      // Reading starts at the far end of the run and walks down; in lookup mode one more is added
      // so that the count entry at base + index is skipped.
      int scaleFactor = index + count - 2 + base;
      if (lookup) {
        int i5 = offset + 35;
        state = i5 % 128;
        int i6 = i5 % 2;
        adjust = 1;
      }

      scaleFactor += adjust;
      // The first char is not read from a table: it is the sum of xor and key, cut to 16 bits.
      char c = (char) (xor + key);
      sb.append(c);

      for (int i = 1; i < count; i++) {
        int i7 = offset + 29;
        state = i7 % 128;
        if (i7 % 2 == 0) {
          int size = ((Object[]) null).length;
        }
        short step;
        // shorts is read only when buf is null; otherwise each delta is a signed byte.
        if (buf == null) {
          step = (short) (shorts[scaleFactor] + bitShift);
        } else {
          step = (byte) (buf[scaleFactor] + bitShift);
        }

        // Each following char is the previous one plus the delta XOR xorLength, wrapping within
        // the char range.
        c += step ^ xorLength;
        scaleFactor = scaleFactor - 1;
        sb.append(c);
      }
    }

    return sb.toString();
  }

  /**
   * Returns the identity-based hash from Object, bypassing any override.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
