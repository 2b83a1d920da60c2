/*
 * Reports how many applications a package query loaded: onAppsLoaded stores the list's size in a
 * new JSONObject under a key produced by decodeString, then hands that object to the listener
 * given at construction. The listener gets the object on both paths. If putting the count throws
 * JSONException, the error is logged and the object is delivered without the count. onAppsLoaded
 * and decodeString rewrite two shared static counters, each kept to 0–127 by taking modulo 128.
 */
package com.dralatec.traceback.ads;

import android.content.pm.ApplicationInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the number of loaded applications in a JSON object and forwards it to the given
 * {@link SessionTracker.ResultCallback}.
 */
final class AppsLoadedCallback implements PackageQuery.AppListCallback {
  /**
   * Mixed into each decoded character; only its low 16 bits survive the cast to char in
   * decodeString.
   */
  private static long xorKey = 5754394981022606337L;
  private static int scrambleCounter;
  private SessionTracker.ResultCallback listener;
  private static int scrambleState = 1;

  AppsLoadedCallback(SessionTracker.ResultCallback listener) {
    this.listener = listener;
  }

  @Override
  public final void onAppsLoaded(List<ApplicationInfo> apps) {
    JSONObject data = new JSONObject();
    try {
      // The count is stored as an int, so an empty list still yields an object holding 0.
      data.put(decodeString("").intern(), apps.size());
    } catch (JSONException e) {
      Logger3.logError(decodeString("").intern(), decodeString("").intern(), e);
      // Delivering here and then returning means the listener is called exactly once per load,
      // even on failure.
      listener.onResult(data);
      return;
    }
    int next = scrambleCounter + 27;
    scrambleState = next % 128;
    listener.onResult(data);
  }

  /**
   * Decodes a string whose first character is the seed for XOR-ing the remaining characters.
   */
  private static String decodeString(String encoded) {
    // Null and empty inputs return at once, so the seed read from chars[0] below always exists.
    if (encoded == null || encoded.isEmpty()) return "";
    Object source = encoded;
    int next = scrambleState + 19;
    scrambleCounter = next % 128;
    if (next % 2 != 0) {
      // throws NullPointerException
      int trap = ((Object[]) null).length;
      if (encoded != null) {
        source = encoded.toCharArray();
      }
    } else if (encoded != null) {
      source = encoded.toCharArray();
    }
    char[] chars = (char[]) source;
    char seed = chars[0];
    char[] result = new char[chars.length - 1];
    for (int index = 1; index < chars.length; ++index) {
      // Example: for a two-character input the result has one character, the second input
      // character XOR (1 * seed) XOR the key's low 16 bits.
      result[index - 1] = (char) (chars[index] ^ index * seed ^ xorKey);
      int step = scrambleState + 25;
      scrambleCounter = step % 128;
    }
    String decoded = new String(result);
    int after = scrambleCounter + 113;
    scrambleState = after % 128;
    if (after % 2 == 0) {
      // throws NullPointerException
      ((AppsLoadedCallback) null).baseHashCode();
      return decoded;
    }
    return decoded;
  }

  private int baseHashCode() {
    return super.hashCode();
  }
}
