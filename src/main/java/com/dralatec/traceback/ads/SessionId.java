/*
 * Builds a session ID when the object is constructed: the prefix from decodeString, then a random
 * UUID with the decodeString result removed from it. The storage is bound afterwards. getSessionId
 * returns the stored JSON value when one exists and otherwise falls back to this built ID.
 */
package com.dralatec.traceback.ads;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Handles generation and retrieval of unique session identifiers
 */
public final class SessionId extends BaseConfig {

    /**
     * Each construction creates a new random value, so separate instances differ unless storage
     * supplies the ID.
     */
    private final String sessionId;

    /**
     * Initializes with a storage provider for persistence
     * @param storage data store for settings
     */
    public SessionId(StorageProvider storage) {
        String prefix = decodeString("", true, new int[]{});
        String random = new StringBuilder().append(prefix.intern()).append(UUID.randomUUID().toString().replace(decodeString("", false, new int[]{}).intern(), "")).toString();
        this.sessionId = random;
        bind(storage);
    }

    /**
     * Gets the current session identifier
     * @return stored session ID or the one generated at construction
     */
    public String getSessionId() {
        // optString returns the constructed sessionId when the key is absent from the stored JSON.
        return json().optString(decodeString("", true, new int[]{}).intern(), sessionId);
    }

    /**
     * params holds, in order, the start index into keyTable, the length, a subtracted delta and a
     * rotation count; an empty array returns "" before any of them is read.
     */
    private static String decodeString(String input, boolean reverse, int[] params) {
        if (params.length == 0) return "";
        byte[] lookup = input == null ? null : input.getBytes(Charset.forName("ISO-8859-1"));
        int startIndex = params[0];
        int length = params[1];
        int delta = params[2];
        int keyBase = params[3];
        char[] result;
        char[] source = new char[length];
        System.arraycopy(keyTable, startIndex, source, 0, length);
        // Each output char is twice the table char minus the previous output char, plus one where
        // the byte is 1; for example, source 5, previous 3 and byte 1 give 10+1-3=8.
        if (lookup != null) {
            result = new char[length];
            char prev = 0;
            for (int i = 0; i < length; ++i) {
                int keyByte = lookup[i];
                if (keyByte == 1) {
                    result[i] = (char) ((source[i] << 1) + 1 - prev);
                } else {
                    result[i] = (char) ((source[i] << 1) - prev);
                }
                prev = result[i];
            }
        } else {
            result = source;
        }
        // Rotates left by keyBase; for example, length 4 with keyBase 1 turns abcd into bcda.
        if (keyBase > 0) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length);
            int split = length - keyBase;
            System.arraycopy(temp, 0, result, split, keyBase);
            System.arraycopy(temp, keyBase, result, 0, split);
        }
        char[] output;
        if (!reverse) {
            output = result;
        } else {
            output = new char[length];
            for (int i = 0; i < length; ++i) {
                output[i] = result[length - i - 1];
            }
        }
        // The delta is subtracted last, after the rotation and the optional reversal.
        if (delta > 0) {
            for (int i = 0; i < length; ++i) {
                output[i] -= delta;
            }
        }
        return new String(output);
    }

    private static char[] keyTable = {};

}
