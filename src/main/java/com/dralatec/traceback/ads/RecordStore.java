/*
 * Stores JSON records in a KeevaCache under keys made of a prefix and the record id, with a cap on
 * how many are written. Every public operation posts a task to KeevaCache.getHandler(), so store
 * access happens on that handler's thread and the methods return before the work is done. Loads
 * and counts report back through callbacks run via HandlerDispatcher.runOnMainThread. putRecord
 * and removeRecord both build keys as keyPrefix plus getId(), so a record written by one can be
 * deleted by the other.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps JSON records in a {@link KeevaCache}, each under the given key prefix.
 */
public final class RecordStore {
    /**
     * Key for unmask: passed to ArrayTransform.transform and multiplied into the per-character
     * mix.
     */
    private static long cipherKey = 254216511742513368L;
    String logTag = "";
    String keyPrefix = "";
    private int limit = 0;

    KeevaCache store;

    /**
     * Sets the cap of 10000 that putRecord compares against; the byte argument is not read.
     */
    private RecordStore(String logTag, String keyPrefix,  KeevaCache store, byte free) {
        this.keyPrefix = keyPrefix;
        this.limit = 10000;
        this.logTag = logTag;
        this.store = store;
    }

    public RecordStore(String logTag, String keyPrefix, KeevaCache store) {
        this(logTag, keyPrefix, store, (byte)0);
    }

    public static JsonEnvelope wrapRecord(JSONObject recordObj) {
        return new JsonEnvelope(recordObj);
    }

    /**
     * Returns at once. The callback later gets the parsed list, or an empty list when loading
     * fails.
     */
    public final void loadRecords(final int maxCount, final RecordsCallback callback) {
        KeevaCache.getHandler().post(new LoadRecordsTask(this, maxCount, callback));
    }

    public final void countRecords(CountCallback callback) {
        KeevaCache.getHandler().post(new CountTask(this, callback));
    }

    /**
     * callback may be null. When present it runs after the write or after a write skipped for the
     * cap, but not after either early return below.
     */
    public final void putRecord(final JsonEnvelope record, final Runnable callback) {
        KeevaCache.getHandler().post(new SafeRunnable() {
            // Settings for this task's own unmaskLiteral: with fromBytes true the bytes branch is
            // taken, fromChars only matters otherwise, and seed is subtracted from each looked-up
            // char.
            private boolean fromBytes = true;
            private boolean fromChars = true;
            private int seed = 85;
            private char[] maskChars = {};

            @Override
            public final void safeRun() {
                // Writes are allowed while the count is at most limit, so the store can reach
                // limit + 1. At 10000 entries one more is written; at 10001 the write is skipped
                // but the callback still runs.
                if (store.count(keyPrefix + unmaskLiteral(127, null, null, "").intern()) <= limit) {
                    // The empty check applies to the combined key, prefix included.
                    final String id = keyPrefix + record.getId();
                    if(!TextUtils.isEmpty(id)) {
                        String recordJson = null;
                        try {
                            recordJson = record.toJson().toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Returns without running the callback, unlike the cap case.
                            return ;
                        }
                        Logger3.logDebugDetail(
                                unmask("").intern() + logTag + unmask("").intern(),
                                unmaskLiteral(127, null, null, "").intern(),
                                unmaskLiteral(127, null, null, "").intern(),
                                recordJson, true);
                        store.putString(id, recordJson);
                    } else {
                        Logger3.logErrorText(
                                unmask("").intern() + logTag + unmask("").intern(),
                                unmaskLiteral(127, null, null, "").intern(),
                                unmaskLiteral(127, null, null, "").intern());
                        // This path also skips the callback.
                        return;
                    }
                }
                // Hands the callback to HandlerDispatcher rather than calling it on this task's
                // thread.
                if (callback != null) { HandlerDispatcher.runOnMainThread(callback); }
            }

            // Decodes an obfuscated string literal through the mask table.
            private String unmaskLiteral(int offset, int[] codes, String chars, String bytesSource) {
                byte[] bytes;
                try {
                    bytes = bytesSource != null ? bytesSource.getBytes("ISO-8859-1") : null;
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
                char[] input = chars != null ? chars.toCharArray() : null;
                char[] charset = maskChars;
                int key = seed;
                if (fromBytes) {
                    int length = bytes.length;
                    char[] output = new char[length];
                    for (int i = 0; i < length; i++) {
                        output[i] = (char) (charset[bytes[length - 1 - i] + offset] - key);
                    }
                    return new String(output);
                }
                if (!fromChars) {
                    int length = codes.length;
                    char[] output = new char[length];
                    for (int i = 0; i < length; i++) {
                        output[i] = (char) (charset[codes[length - 1 - i] - offset] - key);
                    }
                    return new String(output);
                }
                int length = input.length;
                char[] output = new char[length];
                for (int i = 0; i < length; i++) {
                    output[i] = (char) (charset[input[length - 1 - i] - offset] - key);
                }
                return new String(output);
            }
        });
    }

    /**
     * No callback is run. Removal uses the same key formula as putRecord, and a missing key is
     * left to KeevaCache.remove.
     */
    public final void removeRecord(final JsonEnvelope record) {
        KeevaCache.getHandler().post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                store.remove(keyPrefix + record.getId());
            }
        });
    }

    /**
     * Null or empty input returns "" at once. Otherwise the chars go through
     * ArrayTransform.transform with cipherKey, and from index 4 on each char is XORed with one of
     * the first four chars, chosen by i % 4, and with (i - 4) * cipherKey. The first four chars
     * are dropped, so a transformed array of length n yields n - 4 chars.
     */
    static String unmask(String param) {
        if (param == null || param.isEmpty()) return "";
        char[] input = (param != null) ? param.toCharArray() : null;
        char[] array = ArrayTransform.transform(cipherKey, input);
        for (int i = 4; i < array.length; i++) {
            // The XOR is done in long and cast back to char, keeping the low 16 bits. At i = 4 the
            // multiplier term is zero, so only array[0] is mixed in.
            array[i] = (char) (array[i] ^ array[i % 4] ^ (long) ((i - 4) * cipherKey));
        }
        return new String(array, 4, array.length - 4);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A callback that is called when {@link #countRecords(com.dralatec.traceback.ads.RecordStore.CountCallback)} finished.
     */
    public interface CountCallback {
        /**
         * Receives the value of store.count for the prefix, run through
         * HandlerDispatcher.runOnMainThread.
         */
        void onCount(int count);
    }

    /**
     * A callback that is called when {@link #loadRecords(int, com.dralatec.traceback.ads.RecordStore.RecordsCallback)} finished.
     */
    public interface RecordsCallback {
        /**
         * Entries that failed to parse are absent, and the list is empty when the load task
         * failed.
         */
        void onRecords(List<JsonEnvelope> records);
    }
}
