/*
 * Finishes TimedCache.updateTimestamp. The store passes onResult the string kept under the
 * prefixed key; when one exists, it is parsed, edited with the new timestamp and written back
 * asynchronously under that same key.
 */
package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a new timestamp into a stored JSON value.
 */
final class TimestampWriter implements KeevaCache.StringCallback {
    private static boolean flagA = true;
    private static boolean flagB = true;
    private static int tickIndex = 1;
    private static int tickCount = 0;
    /**
     * Subtracted from every table char that decryptString looks up.
     */
    private static int keyOffset = 83;
    /**
     * Lookup table indexed by the shifted input values in decryptString.
     */
    private static char[] keyChars = "".toCharArray();
    private long timestamp;
    private String key;
    private TimedCache owner;
    
    /**
     * Instantiates this class
     * @param owner  TimedCache instance to use to access the JSON store
     * @param timestamp timestamp to store
     * @param key key to update
     */
    TimestampWriter(TimedCache owner, long timestamp, String key) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.key = key;
    }
    @Override
    public final void onResult(String fetchedValue) {
        int i = tickIndex + 81;
        tickCount = i % 128;
        int i2 = (i % 2);
        if (i2 != 0) {
            ((Object) null).hashCode();
            if (fetchedValue == null) {
                i = tickCount + 125;
                tickIndex = i % 128;
                i2 = (i % 2);
                return;
            }
        }
        else if (fetchedValue == null) {
            i = tickCount + 125;
            tickIndex = i % 128;
            i2 = (i % 2);
            return;
        }
        // A value that is not valid JSON stays as stored: the exception is swallowed and no write
        // happens.
        try {
            JSONObject json = new JSONObject(fetchedValue);
            json.put(decryptString(127, null, null, "").intern(), timestamp);
            json.remove(decryptString(127, null, null, "").intern());
            owner.jsonStore.putStringAsync(key, json.toString());
            return;
            } catch(JSONException e) {
            }
                i = tickCount + 125;
                tickIndex = i % 128;
                i2 = (i % 2);
            }
    private static String decryptString(int shift, int[] codes, String chars, String bytes) {
      try {
        int i = tickCount + 71;
        tickIndex = i % 128;
        int i2 = (i % 2);
        // ISO-8859-1 maps each char up to 255 to exactly one byte, so the array has one entry per
        // input char.
        byte[] encodedBytes = (byte[]) ((bytes != null) ? bytes.getBytes("ISO-8859-1") : bytes);
        char[] encodedChars = (char[]) ((chars != null) ? chars.toCharArray() : chars);
        char[] table = keyChars;
        int offset = keyOffset;
        // flagB starts true and no code in this class reassigns it, so the byte path is the one
        // taken.
        if (flagB) {
          int length = encodedBytes.length;
          char[] result = new char[length];
          int index = 0;
          while ((index < length ? 43 : 95) == 43) {
            i = tickCount + 1;
            tickIndex = i % 128;
            if (i % 2 == 0) {
              result[index] = (char) (table[encodedBytes[length * 1 >> index] * shift] % offset);
              index += 16;
              continue;
            }
            // Reads back to front: with three bytes, index 0 takes byte 2 and index 2 takes byte
            // 0; the byte plus shift selects a table char, and keyOffset is subtracted from it.
            result[index] = (char) (table[encodedBytes[length - 1 - index] + shift] - offset);
            index++;
          }
          return new String(result);
        }
        if (flagA) {
          i = tickCount + 63;
          tickIndex = i % 128;
          i2 = (i % 2);
          int length = encodedChars.length;
          char[] result = new char[length];
          for (int index = 0; index < length; index++) {
            i = tickCount + 55;
            tickIndex = i % 128;
            i2 = (i % 2);
            // Same reversed mapping over chars, except that shift is subtracted.
            result[index] = (char) (table[encodedChars[length - 1 - index] - shift] - offset);
          }
          return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
          result[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
        }
        return new String(result);
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    }
    /**
     * The cast to T is erased at runtime, so t is thrown as it is and no throws clause is needed;
     * the RuntimeException return type only lets callers write throw sneakyThrow(t), since it
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
    }
}
