/*
 * Supplies the SlotController SDK class through the adapter factory contract, returning its tag,
 * AdapterInfo pair, version and a LifestreetAdBridge for the agent. Text values come from
 * decodeText, which shifts and rotates a source string and may also reverse it. The counters
 * cursor and state are shared by every method and stay in 0..127. Their parity picks the argument
 * sets in getTag and getVersion.
 */
package com.dralatec.traceback.ads;

import com.lifestreet.android.lsmsdk.SlotController;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.AdapterInfo;

public final class SlotControllerAdapter implements AdapterFactory {
  private static int cursor = 1, state;
  /**
   * Subtracted from every decoded char after keyChange is added; with keyChange 134 the net shift
   * is +107.
   */
  private static int offset = 27;

  @Override
  public String getTag() {
    int i = cursor;
    int i2 = i + 109;
    int i3 = i2 % 128;
    state = i3;
    // An odd cursor + 109 gives 88 and selects the 50-char argument set; an even one gives 4 and
    // the 44-char set.
    int r2 = i2 % 2 != 0 ? 88 : 4;
    String str = "";
    if (r2 != 4) {
      return decodeText(str, true, 50, 111, 21930).intern();
    }
    return decodeText(str, true, 44, 16, 128).intern();
  }

  @Override
  public Class getSdkClass() {
    int i = state + 53;
    int i2 = i % 128;
    cursor = i2;
    int i3 = i % 2;
    int i4 = state + 85;
    int i5 = i4 % 128;
    cursor = i5;
    int i6 = i4 % 2;
    return SlotController.class;
  }

  @Override
  public AdapterInfo getSdkInfo() {
    AdapterInfo adapterInfo = new AdapterInfo(
        decodeText("", false, 21, 5, 132).intern(),
        decodeText("", true, 3, 3, 74).intern());
    int i = state + 49;
    int i2 = i % 128;
    cursor = i2;
    int i3 = i % 2;
    return adapterInfo;
  }

  @Override
  public ScriptBridge createAdapter(IAgent iAgent) {
    LifestreetAdBridge lifestreetAdBridge = new LifestreetAdBridge(
        decodeText("", true, 10, 8, 134).intern(), iAgent);
    int i = state + 33;
    int i2 = i % 128;
    cursor = i2;
    int i3 = i % 2;
    return lifestreetAdBridge;
  }

  @Override
  public String getVersion() {
    int i = cursor + 33;
    state = i % 128;
    // An odd cursor + 33 maps to 0 and takes the 69-char set; an even one maps to 1 and takes the
    // same arguments as createAdapter.
    String intern = ((i % 2 != 0 ? 0 : 1) != 1 ? decodeText("", false, 69, 38, 12826)
        : decodeText("", true, 10, 8, 134)).intern();
    return intern;
  }

  // Shifts each char by the key, rotates left and optionally reverses the result.
  private static String decodeText(String str, boolean updateOffset, int len,
      int leftRotate, int keyChange) {
    // Null or empty input yields an empty string before any counter changes.
    if (str == null || str.isEmpty()) return "";
    char[] chars = null;
      if (str != null) {
      int i = cursor + 65;
      state = i % 128;
      chars = str.toCharArray();
      if (i % 2 != 0) {
        int size = ((Object[]) null).length;
      }
    }
    // str must have at least len chars. Each output char is chars[i] + keyChange - offset,
    // wrapping at 16 bits; for example, 'A' (65) with keyChange 134 becomes 172.
    char[] result = new char[len];
    for (int i = 0; i < len; i++) {
      result[i] = (char) (chars[i] + keyChange);
      result[i] -= offset;
    }

    // Left rotation by leftRotate, which must not exceed len. For len 5 and leftRotate 2, abcde
    // becomes cdeab; a leftRotate equal to len leaves the array unchanged.
    if (leftRotate > 0) {
      char[] rotated = new char[len];
      System.arraycopy(result, 0, rotated, 0, len);
      System.arraycopy(rotated, 0, result, len - leftRotate, leftRotate);
      System.arraycopy(rotated, leftRotate, result, 0, len - leftRotate);
    }

    // When updateOffset is set, the rotated chars are reversed and cursor is advanced from state.
    if (updateOffset) {
      int i = state + 19;
      cursor = i % 128;
      char[] reversed = new char[len];
        for (int j = 0; j < len; j++) {
        reversed[j] = result[len - j - 1];
        }
      result = reversed;
    }
    return new String(result);
  }
}
