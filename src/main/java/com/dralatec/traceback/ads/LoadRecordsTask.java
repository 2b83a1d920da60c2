/*
 * Loads stored records and returns them to a callback. safeRun asks the owner's store for entries
 * under the key prefix and parses each value as JSON. From each it takes a nested object and an id
 * string and wraps them in a JsonEnvelope; entries that fail are logged and left out. The list
 * goes to DeliverRecordsTask via HandlerDispatcher.runOnMainThread, while onThrowableCaught sends
 * DeliverEmptyTask instead, so the callback receives an empty list when safeRun fails outside the
 * per-entry catch.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class LoadRecordsTask extends SafeRunnable {
    final RecordStore.RecordsCallback callback;
    private int limit;
    private RecordStore owner;

    LoadRecordsTask(RecordStore owner, int limit, RecordStore.RecordsCallback callback) {
        this.owner = owner;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        List<JsonEnvelope> sdkRecords = new ArrayList();
        // The limit comes from loadRecords' maxCount. Only the map's values are read, never its
        // keys.
        Map<String, String> recordsMap = owner.store.getAllLimited(owner.keyPrefix + unmaskLiteral(127, null, null, "").intern(), this.limit);
        for (String entry : recordsMap.values()) {
            try {
                JSONObject recordObj = new JSONObject(entry);
                JSONObject rawRecord = recordObj.getJSONObject(unmaskLiteral(127, null, null, "").intern());
                String id = recordObj.getString(unmaskLiteral(127, null, null, "").intern());
                sdkRecords.add(new JsonEnvelope(rawRecord, id));
            } catch (Exception e) {
                Logger3.logErrorText(
                        owner.unmask("").intern() + owner.logTag + owner.unmask("").intern(),
                        unmaskLiteral(127, null, null, "").intern(),
                        unmaskLiteral(127, null, null, "").intern() + entry);
            }
        }
        List<JsonEnvelope> sdkRecordsToSend = sdkRecords;
        HandlerDispatcher.runOnMainThread(new DeliverRecordsTask(this, sdkRecordsToSend));
    }

    @Override
    public final void onThrowableCaught(Throwable exception) {
        super.onThrowableCaught(exception);
        // Calls super first, then delivers an empty list so the callback still receives an answer.
        HandlerDispatcher.runOnMainThread(new DeliverEmptyTask(this));
    }

    // Decodes an obfuscated string literal through the mask table.
    private static String unmaskLiteral(int offset, int[] codes, String chars, String bytesSource) {
        byte[] bytes;
        try {
            bytes = bytesSource != null ? bytesSource.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        char[] data = (chars != null) ? chars.toCharArray() : null;
        char[] charset = maskChars;
        int key = seedValue;
        if (enabledFlag) {
            // With enabledFlag set this branch runs, and bytes must be non-null, which every call
            // in this class ensures by passing a non-null bytesSource.
            char[] output = new char[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                output[i] = (char)(charset[bytes[bytes.length - 1 - i] + offset] - key);
            }
            return new String(output);
        } else if (!swapFlag) {
            char[] output = new char[codes.length];
            for (int i = 0; i < codes.length; i++) {
                output[i] = (char)(charset[codes[codes.length - 1 - i] - offset] - key);
            }
            return new String(output);
        } else {
            char[] output = new char[data.length];
            for (int i = 0; i < data.length; i++) {
                output[i] = (char)(charset[data[data.length - 1 - i] - offset] - key);
            }
            return new String(output);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Settings read on each unmaskLiteral call. maskChars must cover every index a source
     * produces, or the lookup throws.
     */
    private static int seedValue = 155;
    private static char[] maskChars = {};
    private static boolean enabledFlag = true;
    private static boolean swapFlag = true;

}
