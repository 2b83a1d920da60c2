/*
 * Sends a message to a SessionTracker as a one-entry JSON event, using decoded key and event
 * names. If building the JSON throws, it logs through Logger3 instead.
 */
package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class SafeJsonSender {
  /** 发送一条带消息的事件 */
  public static void sendEvent(final String message, SessionTracker tracker) {
    final JSONObject data = new JSONObject();
    try {
      data.put(decodeString('\0', 4, 0).intern(), message);
      tracker.trackEvent(decodeString('\u7ad3', 7, 4).intern(), data);
    } catch (JSONException jsonException) {
      Logger3.forceError(
          decodeString('\0', 20, 11).intern(), decodeString('\u9b7d', 29, 31).intern(), jsonException);
      return;
    }
    int step = counter + 29;
    offset = step % 128;
    if (step % 2 != 0) {
      // 奇数步时抛出除零异常
      int trap = 82 / 0;
    }
  }

  private static int offset;
  private static int counter = 1;
  private static char[] encoded = {};
  private static long mask = -575732881343169260L;

  /**
   * Decodes length characters of encoded starting at start, XORing each one with xorKey and with i
   * times mask cut to its low 16 bits. At i = 0 only xorKey applies. A range that runs past the
   * end of encoded returns no characters.
   */
  private static String decodeString(char xorKey, int length, int start) {
    if (start + length > encoded.length) return "";
    char[] data = new char[length];

    for (int i = 0; i < length; i++) {
      int step = offset + 117;
      counter = step % 128;
      data[i] = (char) (encoded[start + i] ^ i * mask ^ xorKey);
      int next = counter + 117;
      offset = next % 128;
    }
    return new String(data);
  }
}
