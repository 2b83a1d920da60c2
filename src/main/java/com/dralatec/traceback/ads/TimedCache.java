package com.dralatec.traceback.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores JSON data in a {@link KeevaCache} together with a timestamp and an expiry time,
 * so that expired entries can be found and removed later.
 */
public final class TimedCache {
    static final long expiryMillis;
    private static long keySeed;
    private static char[] charTable;
    static int tickIndex = 1;
    static int tickCount;
    static void initTables() {
        charTable = new char[]{};
        keySeed = -2934664929073842266L;
    }
    static {
        initTables();
        expiryMillis = TimeUnit.DAYS.toMillis(30);
        int t = tickCount + 15;
        tickIndex = t % 128;
        int i = (t % 2);
        }
    /**
     * Callback executed when a refresh call completes.
     * @param results map of results, with full package names used as keys
     */
    public interface ResultCallback {
        public void onLoaded(Map<String, JSONObject> results);
    }
    KeevaCache jsonStore;
    PackageQuery timestampStore;
    
    public TimedCache(Context context) {
        timestampStore = new PackageQuery(context);
        jsonStore = new KeevaCache(context, decryptString('\0', 30, 0).intern(),
                decryptString('\0', 29, 30).intern());
    }
    /**
     * Gets the store used to look up package install times.
     * @return the package install time store
     */
    public final PackageQuery getTimestampStore() {
        int i = tickIndex + 55;
        tickCount = i % 128;
        int i2 = (i % 2);
        PackageQuery store;
        if (i2 == 0) {
            store = timestampStore;
        } else {
            store = timestampStore;
            int i3 = 39 / 0;
        }
        return store;
    }
    /**
     * Stores JSON data alongside a given timestamp and an expiry time {@link #expiryMillis}
     * after it. {@link #refresh(ResultCallback)} uses the expiry time to find expired entries.
     * @param promotionId package name to use as key
     * @param timestamp time in milliseconds to store
     * @param data JSON data to store
     */
    public final void storeWithTimestamp(String promotionId, long timestamp, JSONObject data) {
        int i = tickCount + 115;
        tickIndex = i % 128;
        int i2 = (i % 2);
        JSONObject cloned = JsonUtils.cloneJson(data, true);
        Long timeToDeathSinceEpoch = timestamp + expiryMillis;
        try {
            cloned.put(decryptString('\ubd05', 9, 59).intern(), timeToDeathSinceEpoch);
            cloned.put(decryptString('\0', 3, 68).intern(), timestamp);
            cloned.put(decryptString('\0', 4, 71).intern(), false);
        } catch (JSONException e) {
                Logger3.logErrorQuiet(decryptString('\uf096', 17, 75).intern(),
                        new StringBuilder().append(decryptString('\0', 38, 92).intern()).append(e
                        .getLocalizedMessage()).toString());
            }
        jsonStore.putString(new StringBuilder().append(decryptString('\0', 19, 181)
                .intern()).append(promotionId).toString(), cloned.toString());
        int i3 = tickCount + 15;
        tickIndex = i3 % 128;
        int i4 = (i3 % 2);
        }
    /**
     * Loads all stored entries, looks up the install times of their packages and passes the
     * results to the callback.
     * @param callback called with the results when the refresh completes
     */
    public final void refresh(final ResultCallback callback) {
        KeevaCache store = jsonStore;
        String suffix = decryptString('\0', 1, 130).intern();
        store.getAllAsync(new StringBuilder().append(decryptString('\0', 19, 181)
                .intern()).append(suffix).toString(), new CacheLoadListener(this, callback));
        int i = tickIndex + 93;
        tickCount = i % 128;
        int i2 = (i % 2);
        }
    /**
     * Collects the keys within a map whose stored expiry time has passed.
     * @param values map of keys to stringified JSON data
     * @return a list of keys, for each expired entry
     */
    static List<String> collectExpiredKeys(Map<String, String> values) {
        // Filter out values whose timestamp says they have expired
        List<String> toRemove = new ArrayList<String>();
            for (String key : values.keySet()) {
                try {
                    JSONObject json = new JSONObject(values.get(key));
                    if (System.currentTimeMillis() > json.optLong(decryptString('\ubd05', 9, 59)
                                .intern())) {
                        int i = tickCount + 41;
                        tickIndex = i % 128;
                        int i2 = (i % 2);
                        toRemove.add(key);
                        int i3 = tickCount + 75;
                        tickIndex = i3 % 128;
                        int i4 = (i3 % 2);
                        }
                    } catch (JSONException e) {
                            Logger3.logErrorQuiet(decryptString('\uf096', 17, 75).intern(),
                                    new StringBuilder().append(decryptString('\uda6c', 50, 131)
                                    .intern()).append(e.getLocalizedMessage()).toString());
                        }
                }
        return toRemove;
    }
    /**
     * Strips the key prefix from every key of the map.
     * @param values map of prefixed keys to stringified JSON data
     * @return the keys without their prefix
     */
    static List<String> stripKeyPrefixes(Map<String, String> values) {
        List<String> names = new ArrayList<String>();
        for (String key : values.keySet()) {
            int i = tickCount + 75;
            tickIndex = i % 128;
            int i2 = (i % 2);
            if (i2 == 0) {
                names.add(key.substring(decryptString('\0', 15, 3178).intern().length()));
            } else {
                names.add(key.substring(decryptString('\0', 19, 181).intern().length()));
            }
        }
        int i = tickIndex + 43;
        tickCount = i % 128;
        int i2 = (i % 2);
        if (i2 == 0) {
            return names;
        }
        int i3 = 67 / 0;
        return names;
    }
    /**
     * Updates the timestamp of a given stored entry.
     * @param key package name of the entry to update the timestamp for
     * @param timestamp time in milliseconds to store
     */
    public final void updateTimestamp(final String key, final long timestamp) {
        String prefixedKey = new StringBuilder().append(decryptString('\0', 19, 181)
                .intern()).append(key).toString();
        jsonStore.getStringAsync(prefixedKey,
                new TimestampWriter(this, timestamp, prefixedKey));
        int i = tickIndex + 1;
        tickCount = i % 128;
        int i2 = (i % 2);
        }
    /**
     * Prefixes a string used as a key for this TimedCache.
     * @param key string to prefix
     * @return prefixed key
     */
    public static String prefixKey(String key) {
        String prefixed = new StringBuilder().append(decryptString('\0', 19, 181)
            .intern()).append(key).toString();
        int i = tickIndex + 43;
        tickCount = i % 128;
        int i2 = (i % 2);
        if (i2 == 0) {
            return prefixed;
        }
        try {
            int i3 = 27 / 0;
            return prefixed;
        } catch (Throwable t) {
            throw t;
        }
    }
    private static String decryptString(char mask, int length, final int offset) {
      if (offset + length > charTable.length) return "";
      int i = tickCount + 1;
      tickIndex = i % 128;
      int i2 = (i % 2);
      char[] chars = new char[length];
      int i3 = 0;
      while ((i3 < length ? 4 : 9) == 4) {
        i = tickCount + 39;
        tickIndex = i % 128;
        i2 = (i % 2);
        if (i2 != 0) {
          chars[i3] = (char) (mask ^ (i3 * keySeed) ^ charTable[offset + i3]);
          i3++;
        } else {
          chars[i3] = (char) (mask | (i3 - keySeed) * charTable[offset >> i3]);
          i3 += 125;
        }
      }
      return new String(chars);
    }
 }
