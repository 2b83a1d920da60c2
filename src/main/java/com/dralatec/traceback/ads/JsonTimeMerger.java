/*
 * Shifts timestamps inside a device JSON object by offsets derived from the remote config. The
 * constructor creates a TimedCache and registers a sync listener; each sync sets enabled and
 * recomputes the server and local offsets. applyTimes does nothing until the first sync, then
 * picks one offset, adds it to the main and optional timestamps, and writes a marker key so the
 * same object is not shifted twice. When a certain key is present, the shifted time is also stored
 * in the cache.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonTimeMerger {
    private static char[] encodedChars = {};
    private static long xorKey = -2931222465701773095L;
    private static int charBase = 134;

    /**
     * Stays null until the first sync, and applyTimes returns false while it is null; after that,
     * true means the config gave a nonzero expiry.
     */
    Boolean enabled = null;

    private TimedCache store;
    private int expectedType;
    /**
     * Offsets added to timestamps, both rewritten together on each sync.
     */
    long serverElapsed, localElapsed;
    long serverBase, lastSync;

    JsonTimeMerger(final Context context, final int type) {
        store = new TimedCache(context);
        expectedType = type;

        ServiceHub.getInstance().addSyncListener(new SyncListener() {
            @Override
            public void onSync() {
                RemoteConfig config;
                long updateTime;

                config = ServiceHub.getInstance().getRemoteConfig();
                updateTime = config.getExpiryMillis();
                // A zero expiry falls back to the last update time, which makes localElapsed zero.
                if (updateTime != 0L)
                    enabled = true;
                else {
                    enabled = false;
                    updateTime = config.getLastUpdateTime();
                    Logger2.logWarning(decodeRotated(17, "", 21, false, 240).intern(),
                            decodeRotated(5, "", 33, true, 232).intern(), null);
                }

                serverBase = config.getSyncInterval();
                lastSync = config.getLastUpdateTime();
                // Example: expiry 5000, sync interval 1000, last update 3000 gives serverElapsed
                // 4000 and localElapsed 2000.
                serverElapsed = updateTime - serverBase;
                localElapsed = updateTime - lastSync;
            }
        });
    }

    /**
     * Applies server times to the JSON served by the device.
     *
     * @param json the json from the device
     * @return false if the json was already adjusted, no times are known yet or an unexpected error occurred
     */
    final boolean applyTimes(JSONObject json) {
        // Either marker key means the offset was already applied, so a repeat call is skipped.
        if (hasPendingEntry(json) || (enabled == null))
            return false;

        try {

            // The server offset is used when the type field (defaulting to 1 when absent) matches
            // the constructor's type, or when the two stored times agree with the sync gap.
            boolean useServer = (json.optInt(decode('\0', 3, 46).intern(), 1) == expectedType
                    || isWithinDrift(json));

            long showTime;
            if (useServer) {
                showTime = json.optLong(decode('\u3c06', 2, 49).intern())
                        + serverElapsed;

                // Writing the chosen offset under its marker key is what hasPendingEntry later
                // detects.
                json.put(decode('\u0634', 3, 51).intern(),
                        serverElapsed);
            } else {
                showTime = json.optLong(decode('\u2fbe', 3, 54).intern())
                        + localElapsed;

                json.put(decode('\0', 3, 57).intern(),
                        localElapsed);
            }

            json.put(StringDecoder.decodedString50, showTime);
            if (!enabled) json.put(decode('\0', 3, 60).intern(),
                    false);

            if (json.has(decode('\0', 3, 63).intern())) {
                long adjusted;
                if (useServer) {
                    adjusted = json.optLong(decode('\u9f84', 3, 66).intern()) + serverElapsed;
                } else {
                    adjusted = json.optLong(decode('\0', 3, 63).intern()) + localElapsed;
                }
                // Caught here so that a failed write does not skip the nested and cache steps
                // below.
                try {
                    json.put(decode('\0', 3, 63).intern(), adjusted);
                } catch (JSONException ignored) {
                }
            }

            try {
                JSONObject nested = json.optJSONObject(decode('\u82a3', 9, 69).intern());
                if (nested != null) {
                    Long replayTimestamp = null;

                    if (useServer) {
                        long replay = nested.optLong(decode('\0', 1, 78).intern());
                        // Only positive values are shifted; a missing or zero replay time is left
                        // as it is.
                        if (replay > 0L)
                            replayTimestamp = replay + serverElapsed;
                    } else {
                        long replay = nested.optLong(decode('\u3fb9', 1, 79).intern());
                        if (replay > 0L)
                            replayTimestamp = replay + localElapsed;
                    }

                    if (replayTimestamp != null)
                        nested.put(decode('\u3fb9', 1, 79).intern(), replayTimestamp);
                }
            } catch (JSONException ignored) {
            }

            // The cache records the shifted time under the string of another field, and the
            // trigger key is removed so it is stored only once.
            if (json.has(StringDecoder.decodedString72)) {
                store.updateTimestamp(json.optString(StringDecoder.decodedString29),
                        showTime);
                json.remove(StringDecoder.decodedString72);
            }

            return true;
        } catch (JSONException e) {
            return true;
        } catch (Exception e) {
            Logger2.logWarning(decode('\ufd52', 21, 0).intern(),
                    decode('\0', 25, 21).intern(), e);
            return false;
        }
    }

    private static boolean hasPendingEntry(JSONObject jsonObj) {
        boolean pending = (jsonObj.has(decode('\u0634', 3, 51).intern())
                || jsonObj.has(decode('\0', 3, 57).intern()));
        return pending;
    }

    private boolean isWithinDrift(JSONObject json) {
        // Checks that the gap between the two stored times is within 10 of lastSync minus
        // serverBase. Example: 3000 - 1000 = 2000; stored times 2500 and 505 differ by 1995, off
        // by 5, so true.
        return Math.abs(lastSync - serverBase - (json.optLong(
                decode('\u2fbe', 3, 54).intern()) - json
                .optLong(decode('\u3c06', 2, 49).intern())))
                <= 10L;
    }

    // XOR-decodes a slice of the encoded table.
    private static String decode(char seed, int length, int offset) {
        // A slice that runs past the table gives an empty string.
        if (offset + length > encodedChars.length) return "";
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each char is XORed with its index times the key, truncated to a char, and with the
            // seed.
            chars[index] = (char) (encodedChars[offset + index] ^ index * xorKey ^ seed);
        }
        return new String(chars);
    }

    // Shifts each char, rotates the result left by the given amount and optionally reverses it.
    private static String decodeRotated(int shift, String encoded, int length, boolean reverse, int offset) {
        // Null or empty input gives an empty string; otherwise the input must hold at least length
        // chars and shift must not exceed length.
        if (encoded == null || encoded.isEmpty()) return "";
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (source[index] + offset);
            chars[index] -= charBase;
        }
        if (shift > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Rotates left by shift: "abcde" with shift 2 becomes "cdeab".
            System.arraycopy(copy, 0, chars, length - shift, shift);
            System.arraycopy(copy, shift, chars, 0, length - shift);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[length - index - 1];
            }
            return new String(reversed);
        }
        return new String(chars);
    }
}
