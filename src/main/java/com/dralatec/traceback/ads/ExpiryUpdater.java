/*
 * Completes a TimedCache refresh once the installed package names are known. For each package it
 * parses the stored JSON, adds values derived from the package's first install time, puts the
 * object in the shared results map and deletes the stored entry. It then deletes each loaded entry
 * whose expiry time has passed and passes the results to the callback held by the
 * CacheLoadListener, which also created the raw and results maps.
 */
package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds install time data to the loaded entries, removes them from the store and passes the
 * results to the refresh callback.
 */
final class ExpiryUpdater implements PackageQuery.PackageNameCallback {
    private static int tickIndex = 1;
    private static int tickCount = 0;
    /**
     * These three static values are XORed into every character that decryptString produces.
     */
    private static char keyChar = '\u9089';
    private static long keyLong = 0;
    private static int keyInt = 0;
    private CacheLoadListener owner;
    /**
     * Prefixed store keys mapped to the JSON strings loaded from the store.
     */
    private HashMap rawValues;
    private Map results;
    
    ExpiryUpdater(CacheLoadListener owner, HashMap rawValues, Map results) {
        this.owner = owner;
        this.rawValues = rawValues;
        this.results = results;
    }
    @Override
    public final void onPackageNamesFound(List<String> installedPackages) {
        int i = tickCount + 83;
        tickIndex = i % 128;
        int i2 = (i % 2);
        // Only names in installedPackages are processed here; entries of other packages stay out
        // of results but are still checked for expiry below.
        for (String promotionId : installedPackages) {
            // JSON data stored for this package
            String jsonStr = (String) rawValues.get(TimedCache.prefixKey(promotionId));
            // First install time of the package
            long pkgTimestamp = owner.timedCache.timestampStore
                    .getFirstInstallTime(promotionId);
            try {
                JSONObject promotion = new JSONObject(jsonStr);
                // With stored value S and expiryMillis E, the new field is install time minus (S -
                // E): with install time 5000, S 12000 and E 10000 it becomes 5000 - 2000 = 3000;
                // without a positive install time the current time takes its place.
                if (pkgTimestamp > 0) {
                    promotion.put(decryptString("", "\0\0\0\0", '\ub26d', 0, "").intern(),
                                pkgTimestamp - (promotion.getLong(decryptString("", "\0\0\0\0",
                                '\0', -1352589961, "").intern()) - TimedCache.expiryMillis));
                } else {
                    promotion.put(decryptString("", "\0\0\0\0", '\u2058', 361838374, "")
                                .intern(), System.currentTimeMillis() - (promotion.getLong(
                                decryptString("", "\0\0\0\0", '\0', -1352589961, "").intern())
                                - TimedCache.expiryMillis));
                }
                promotion.put(decryptString("", "\0\0\0\0", '\u0234', -827672290, "").intern(),
                    owner.timedCache.getTimestampStore()
                        .getFirstInstallTime(promotionId));
                results.put(promotionId, promotion);
                } catch (JSONException e) {
                        // A malformed stored value is logged and left out of results.
                        Logger3.logErrorQuiet(decryptString("", "\0\0\0\0", '\u23ad', -321261896,
                                "").intern(),
                                new StringBuilder().append(decryptString("", "\0\0\0\0", '\0',
                                283876823, "").intern()).append(e.getLocalizedMessage())
                                .toString());
                    }
                // This removal sits outside the try, so the entry is removed whether or not
                // parsing succeeded.
                owner.timedCache.jsonStore.removeAsync(TimedCache.prefixKey(promotionId));
            }
            // collectExpiredKeys returns keys of the raw map, which still carry their prefix, so
            // they go to removeAsync unchanged; a key removed above may come up again.
            Iterator iterator = TimedCache.collectExpiredKeys(rawValues).iterator();
                while ((iterator.hasNext() ? 0 : 98) == 0) {
                        int i3 = tickIndex + 75;
                        tickCount = i3 % 128;
                        int i4 = (i3 % 2);
                        String principal = (String) iterator.next();
                        owner.timedCache.jsonStore.removeAsync(principal);
            }
            // Finish with callback & passing results
            owner.callback.onLoaded(results);
    }
    /**
     * Returns an empty string for null or empty input. Otherwise it works on clones of key and
     * state: the first key char is XORed with mask, and shift is added to the third state char.
     * Then, for each position, KeyMixer.mix updates the clones before one key char and the static
     * values are XORed into the input char. For non-empty input, key needs at least four chars and
     * state at least three, or the indexing throws.
     */
    private static String decryptString(final String encoded, final String state, final char mask, final int shift, final String key) {
      if (encoded == null || encoded.isEmpty()) return "";
      final char[] keyArray = (char[])((key != null) ? key.toCharArray() : key);
      Object stateValue = state;
      if (state != null) {
        int i = tickIndex + 45;
        tickCount = i % 128;
        int i2 = (i % 2);
        stateValue = state.toCharArray();
      }
      final char[] stateArray = (char[]) stateValue;
      Object encodedValue = encoded;
      if (encoded != null) {
        int i = tickIndex + 75;
        tickCount = i % 128;
        int i2 = (i % 2);
        encodedValue = encoded.toCharArray();
        i = tickIndex + 13;
        tickCount = i % 128;
        i2 = (i % 2);
      }
      final char[] encodedArray = (char[]) encodedValue;
      final char[] keyCopy = keyArray.clone();
      final char[] stateCopy = stateArray.clone();
      keyCopy[0] = (char) (mask ^ keyCopy[0]);
      stateCopy[2] += (char) shift;
      int length = encodedArray.length;
      final char[] result = new char[length];
      int i = tickIndex + 97;
      tickCount = i % 128;
      int i2 = (i % 2);
      for (int j = 0; j < length; j++) {
        KeyMixer.mix(keyCopy, stateCopy, j);
        result[j] = (char) (int) (encodedArray[j] ^ keyCopy[(j + 3) % 4] ^ ExpiryUpdater.keyLong ^ ExpiryUpdater.keyInt ^ ExpiryUpdater.keyChar);
      }
      return new String(result);
    }
}
