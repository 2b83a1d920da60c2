/*
 * enqueueJson drops an empty URL with a verbose log; otherwise it wraps the URL and payload in a
 * JsonPostProvider for dispatch. dispatch starts a DispatchTask through ListenerLock only while
 * initialized is false; after start, requests are logged as errors and dropped. The static block
 * sets the key table before deriving logTag, which DispatchTask shares.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Sends json payloads through a background task, waiting for connectivity
 * of the underlying storage when it is not connected yet.
 */
public final class JsonStore {
  /**
   * False lets dispatch accept work; once start sets it, every later dispatch, including retries
   * from RetryOnConnectTask, is refused.
   */
  private boolean initialized = false;
  LocalStorage storage;

  public JsonStore(Context context) {
    context.getApplicationContext();
    // The storage gets the application context, so it does not keep the caller's possibly
    // short-lived context.
    storage = new LocalStorage(context.getApplicationContext());

  }

  public final LocalStorage getStorage() {
    return storage;
  }

  public final void start() {
    // start unregisters the storage and then marks the store initialized, which stops all further
    // sending.
    storage.unregister();
    initialized = true;
  }

  public final void enqueueJson(final String url, final JSONObject json,
                                final BatchListener batchListener) {
    // TextUtils.isEmpty is true for null and for "", so neither sends a request and the listener
    // is never called.
    if (TextUtils.isEmpty(url)) {
      Logger3.logVerbose(JsonStore.logTag, decodeString(77, (byte) 64, "").intern());
    } else {
      dispatch(batchListener, new JsonPostProvider(json, url));
    }
  }

  final void dispatch(final BatchListener listener, final Provider sender) {
    if (!initialized) {
      // Listener first, provider second: DispatchTask reads them as params[0] and params[1].
      ListenerLock.executeAsync(new DispatchTask(this), listener, sender);


    } else {
      opIndex = (opCount + 17) % 128;
      // initialized is always true in this branch, so only the first decodeString call runs.
      Logger3.logErrorQuiet(logTag, (initialized ? decodeString(106, (byte) 90, "") : decodeString(63, (byte) 77, "")).intern());

    }
  }

  /**
   * Builds the Record for one send; called on the background thread, and a null result is reported
   * as failure.
   */
  interface Provider {
    Record create();
  }

  static int opCount;
  static int opIndex;
  static String logTag;

  private static char keyChar;
  private static char[] table;

  static {
    opCount = 1;
    initKeys();
    // Runs after initKeys because decodeString reads table and keyChar.
    logTag = decodeString(14, (byte) 80, "").intern();
    opIndex = (opCount + 119) % 128;
  }

  // Decodes an obfuscated string with a digraph substitution over the key table
  private static String decodeString(int offset, byte stringIdx, String paramString) {
    // Null or empty input returns at once without reading table.
    if (paramString == null || paramString.isEmpty()) return "";
    opCount = (opIndex + 71) % 128;
    char[] input = paramString == null ? null : paramString.toCharArray();
    char[] alphabet = table;
    char i = keyChar;
    char[] output = new char[offset];
    // offset is the output length; an odd length writes the last char directly as input minus
    // stringIdx, and pairs cover the rest, e.g. offset 7 writes index 6 then pairs 0-1, 2-3, 4-5.
    if (offset % 2 != 0) {
      opIndex = (opCount + 47) % 128;
      offset--;
      output[offset] = (char) (input[offset] - stringIdx);
    }
    for (int j = 0; j < offset; j += 2) {
      char c1 = input[j];
      char c2 = input[(j + 1)];
      // Two equal chars are each offset by stringIdx with no table lookup.
      if (c1 == c2) {
        opIndex = (opCount + 81) % 128;
        output[j] = (char) (c1 - stringIdx);
        output[(j + 1)] = (char) (c2 - stringIdx);
      } else {
        int k1 = CharCipher.rowOf(c1, i);
        int k2 = CharCipher.columnOf(c1, i);
        int k3 = CharCipher.rowOf(c2, i);
        int k4 = CharCipher.columnOf(c2, i);
        // Same column shifts both rows, same row shifts both columns, and otherwise each char
        // takes the other's column, a rectangle swap in the Playfair style.
        if (k2 == k4) {
          opIndex = (opCount + 107) % 128;
          k1 = CharCipher.shift(k1, i);
          k3 = CharCipher.shift(k3, i);
          k1 = CharCipher.cellAt(k1, k2, i);
          k2 = CharCipher.cellAt(k3, k4, i);
          output[j] = alphabet[k1];
          output[(j + 1)] = alphabet[k2];
        } else if (k1 == k3) {
          k2 = CharCipher.shift(k2, i);
          k4 = CharCipher.shift(k4, i);
          k1 = CharCipher.cellAt(k1, k2, i);
          k2 = CharCipher.cellAt(k3, k4, i);
          output[j] = alphabet[k1];
          output[(j + 1)] = alphabet[k2];
        } else {
          int k5 = CharCipher.cellAt(k1, k4, i);
          int k6 = CharCipher.cellAt(k3, k2, i);
          output[j] = alphabet[k5];
          output[(j + 1)] = alphabet[k6];
        }
      }
    }
    return new String(output);
  }

  static void initKeys() {
    keyChar = (char) 6;
    table = new char[]{};
  }
}
