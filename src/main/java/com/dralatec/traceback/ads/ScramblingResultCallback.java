package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * Puts the given result in an event and tracks it on {@link SessionTracker}.
 */
final class ScramblingResultCallback implements SessionTracker.ResultCallback {
  private static int scrambleState = 1;
  private static long xorKey = -8525728211152397065L;
  private static char[] decodeTable = {};
  private static int scrambleCounter;
  private SessionTracker eventHub;

  ScramblingResultCallback(SessionTracker eventHub) {
    this.eventHub = eventHub;
  }

  @Override
  public final void onResult(JSONObject result) {
    int next = scrambleCounter + 59;
    scrambleState = next % 128;
    eventHub.trackEvent(decodeChars('\0', 11, 0).intern(), result);
    int after = scrambleState + 47;
    scrambleCounter = after % 128;
  }

  /**
   * Decodes a string by XOR-ing a slice of the decode table with the key and the index.
   */
  private static String decodeChars(char key, int length, int offset) {
    if (offset + length > decodeTable.length) return "";
    int next = scrambleState + 31;
    scrambleCounter = next % 128;
    char[] chars = new char[length];
    for (int index = 0; index < length; ++index) {
      chars[index] = (char) (decodeTable[offset + index] ^ key ^ index * xorKey);
      int step = scrambleCounter + 47;
      scrambleState = step % 128;
    }
    String decoded = new String(chars);
    int after = scrambleCounter + 77;
    scrambleState = after % 128;
    return decoded;
  }
}
