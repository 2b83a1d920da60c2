package com.dralatec.traceback.ads;

import com.mintegral.msdk.MIntegralSDK;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.AdapterInfo;

public final class MintegralAdapter implements AdapterFactory {
  private static int state, cursor = 1;
  private static char[] table = {};

  @Override
  public String getTag() {
    int i = cursor + 99;
    state = i % 128;
    boolean s = i % 2 != 0;
    int[] intArray = new int[0];
    String baseKey;
    if (!s) {
      baseKey = decodeBytes("", true, intArray);
    } else {
      baseKey = decodeBytes("", false, intArray);
    }
    return baseKey.intern();
  }

  @Override
  public Class getSdkClass() {
    int i = state + 93;
    int i2 = i % 128;
    cursor = i2;
    int i3 = i % 2;
    int i4 = state + 61;
    int i5 = i4 % 128;
    cursor = i5;
    int i6 = i4 % 2;
    return MIntegralSDK.class;
  }

  @Override
  public AdapterInfo getSdkInfo() {
    AdapterInfo adapterInfo = new AdapterInfo(decodeBytes("", true, new int[0]).intern(),
        decodeBytes("", true, new int[0]).intern());
    int i = state + 29;
    int i2 = i % 128;
    cursor = i2;
    int i3 = i % 2;
    return adapterInfo;
  }

  @Override
  public ScriptBridge createAdapter(IAgent iAgent) {
    AdEventRouter adEventRouter = new AdEventRouter(decodeBytes("", true, new int[0]).intern(), iAgent);
    int i = cursor + 55;
    state = i % 128;
    boolean s = i % 2 != 0;
    if (s) {
      int i2 = 7 / 0;
      return adEventRouter;
    }
    return adEventRouter;
  }

  @Override
  public String getVersion() {
    int i = cursor + 35;
    state = i % 128;
    String intern = decodeBytes("", true, new int[0]).intern();
    int i2 = cursor + 67;
    state = i2 % 128;
    boolean s = i2 % 2 != 0;
    return intern;
  }

  // Unpacks chars from the table using the bit flags in baseKey, then rotates, reverses and shifts them.
  private static String decodeBytes(String baseKey, boolean xor,
                                    int[] keyRiskLevel) {
    if (keyRiskLevel.length == 0) return "";
    try {
      int i0 = state + 25;
      cursor = i0 % 128;
      byte[] keyBytes = null;
      if (baseKey != null) {
        keyBytes = baseKey.getBytes("ISO-8859-1");
      }
      int startIndex = keyRiskLevel[0];
      int keyLength = keyRiskLevel[1];
      int transpositionKey = keyRiskLevel[2];
      int swapThreshold = keyRiskLevel[3];
      char[] nucleotideAlphabet = table;
      char[] keyChars = new char[keyLength];
      System.arraycopy(nucleotideAlphabet, startIndex, keyChars, 0, keyLength);
      char[] mutatedKeyChars;
      if (keyBytes != null) {
        char previousChar;
        int i1 = state + 45;
        cursor = i1 % 128;
        if (i1 % 2 == 0) {
          mutatedKeyChars = new char[keyLength];
          previousChar = '\u0001';
        } else {
          mutatedKeyChars = new char[keyLength];
          previousChar = '\0';
        }
        for (int i = 0; i < keyLength; i++) {
          if (keyBytes[i] == '\u0001') {
            int i2 = cursor + 53;
            state = i2 % 128;
            if (i2 % 2 != 0) {
              mutatedKeyChars[i] = (char) ((keyChars[i] * 0 >> 1) - previousChar);
            } else {
              mutatedKeyChars[i] = (char)((keyChars[i] << 1) + 1 - previousChar);
            }
          } else {
            mutatedKeyChars[i] = (char)((keyChars[i] << 1) - previousChar);
          }
          previousChar = mutatedKeyChars[i];
        }
        int i = state + 39;
        cursor = i % 128;
        boolean s = i % 2 != 0;
      } else {
        mutatedKeyChars = keyChars;
      }
      if (swapThreshold > 0) {
        char[] copy = new char[keyLength];
        System.arraycopy(mutatedKeyChars, 0, copy, 0, keyLength);
        System.arraycopy(copy, 0, mutatedKeyChars, keyLength - swapThreshold, swapThreshold);
        System.arraycopy(copy, swapThreshold, mutatedKeyChars, 0, keyLength - swapThreshold);
      }
      char[] reversedChars;
      if (xor) {
        int i = cursor + 45;
        state = i % 128;
        int i2;
        if (i % 2 == 0) {
          reversedChars = new char[keyLength];
          i2 = 0;
        } else {
          reversedChars = new char[keyLength];
          i2 = 1;
        }
        for (int i3 = i2; i3 < keyLength; i3++) {
          reversedChars[i3] = mutatedKeyChars[keyLength - i3 + -1];
        }
      } else {
        reversedChars = mutatedKeyChars;
      }
      if (transpositionKey > 0) {
        for (int i = 0; i < keyLength; i++) {
          reversedChars[i] -= keyRiskLevel[2];
        }
      }
      return new String(reversedChars);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
