package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.AdapterInfo;

import jp.maio.sdk.android.MaioAds;

public final class MaioAdapter implements AdapterFactory {
  private static int state, cursor = 1;
  private static char[] table = {};

  @Override
  public String getTag() {
    int i = cursor + 81;
    state = i % 128;
    boolean s = i % 2 != 0;
    int[] intArray = new int[0];
    String baseKey;
    if (!s) {
      baseKey = decodeChars("", false, intArray);
    } else {
      baseKey = decodeChars("", false, intArray);
    }
    return baseKey.intern();
  }

  @Override
  public Class getSdkClass() {
    int i = state + 77;
    cursor = i % 128;
    int i2 = i % 2;
    if (i2 != 0) {
      return MaioAds.class;
    }
    ((MaioAdapter) null).superHashCode();
    return MaioAds.class;
  }

  @Override
  public AdapterInfo getSdkInfo() {
    AdapterInfo adapterInfo = new AdapterInfo(decodeChars("", true, new int[0]).intern(), decodeChars("", true, new int[0]).intern());
    int i = cursor + 107;
    state = i % 128;
    boolean s = i % 2 != 0;
    if (s) {
      ((MaioAdapter) null).superHashCode();
      return adapterInfo;
    }
    return adapterInfo;

  }

  @Override
  public ScriptBridge createAdapter(IAgent iAgent) {
    MaioAdsBridge mAdapter = new MaioAdsBridge(decodeChars("\u0000\u0000\u0000\u0000", true, new int[0]).intern(), iAgent);
    int i = cursor + 97;
    state = i % 128;
    int i2 = i % 2;
    return mAdapter;
  }

  @Override
  public String getVersion() {
    int i = cursor + 21;
    state = i % 128;
    boolean s = i % 2 != 0;
    String intern;
    if (s) {
      intern = decodeChars("\u0000\u0000\u0000\u0000", false, new int[0]);
    } else {
      intern = decodeChars("\u0000\u0000\u0000\u0000", true, new int[0]);
    }
    intern = intern.intern();
    int i2 = state + 107;
    cursor = i2 % 128;
    int i3 = i2 % 2;
    if (i3 != 0) {
      return intern;
    }
    int i4 = 15 / 0;
    return intern;
  }

  // Unpacks chars from the table using the bit flags in baseKey, then rotates, reverses and shifts them.
  private static String decodeChars(String baseKey, boolean xor,
                                    int[] keyRiskLevel) {
    if (keyRiskLevel.length == 0) return "";
    try {
      byte[] keyBytes = baseKey != null ? baseKey.getBytes("ISO-8859-1") : null;
      int startIndex = keyRiskLevel[0];
      int keyLength = keyRiskLevel[1];
      int transpositionKey = keyRiskLevel[2];
      int swapThreshold = keyRiskLevel[3];
      char[] nucleotideAlphabet = table;
      char[] keyChars = new char[keyLength];
      System.arraycopy(nucleotideAlphabet, startIndex, keyChars, 0, keyLength);
      char[] mutatedKeyChars;
      if (keyBytes != null) {
        mutatedKeyChars = new char[keyLength];
        char previousChar = 0;
        for (int index2 = 0; index2 < keyLength; index2++) {
          if (keyBytes[index2] == '\u0001') {
            mutatedKeyChars[index2] = (char)((keyChars[index2] << 1) + 1 - previousChar);
          } else {
            mutatedKeyChars[index2] = (char)((keyChars[index2] << 1) - previousChar);
          }
          previousChar = mutatedKeyChars[index2];
        }
      } else {
        mutatedKeyChars = keyChars;
      }

      if (swapThreshold > 0) {
        char[] copy = new char[keyLength];
        System.arraycopy(mutatedKeyChars, 0, copy, 0, keyLength);
        System.arraycopy(copy, 0, mutatedKeyChars, keyLength - swapThreshold, swapThreshold);
        System.arraycopy(copy, swapThreshold, mutatedKeyChars, 0, keyLength - swapThreshold);
      }

      if (xor) {
        int i = cursor + 3;
        state = i % 128;
        char[] reversed = new char[keyLength];
        for (int index5 = 0; index5 < keyLength; index5++) {
          int i2 = state + 85;
          cursor = i2 % 128;
          reversed[index5] = mutatedKeyChars[keyLength - index5 - 1];
        }
        mutatedKeyChars = reversed;
      }

      if (transpositionKey > 0) {
        int i = state + 83;
        cursor = i % 128;
        for (int index6 = 0; index6 < keyLength; index6++) {
          int i2 = state + 59;
          cursor = i2 % 128;
          mutatedKeyChars[index6] -= keyRiskLevel[2];
        }
      }

      String result3 = new String(mutatedKeyChars);
      return result3;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private int superHashCode() {
    return super.hashCode();
  }

}
