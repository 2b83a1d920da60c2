/*
 * Keeps string values in a private SharedPreferences file, each encrypted with AES-GCM on write
 * and decrypted on read. The constructor derives one 16-byte AES key, and each put draws a fresh
 * IV and stores the IV plus the ciphertext as one-line Base64. Queries sort the matching string
 * entries by key before decrypting them, and every public method locks the instance.
 */
package com.dralatec.keeva;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A persistent key-value store in the app's own storage (the SharedPreferences of the store's name).
 * Keys are kept as given; values are kept encrypted with AES-GCM under a key derived from the store's key.
 * A query names the keys that start with it (a trailing '%' is read as "any rest").
 */
public final class Keeva {
    private static final String TAG = Keeva.class.getSimpleName();
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * A new 12-byte IV is drawn for each write and stored in front of the ciphertext, and decrypt
     * reads it back from the same offset.
     */
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SharedPreferences preferences;
    private final SecretKeySpec secretKey;
    private final SecureRandom random = new SecureRandom();

    /**
     * The key is hashed once here, so a store opened later with a different key reads every
     * existing value as null instead of failing.
     */
    public Keeva(Context context, String name, String key) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.secretKey = new SecretKeySpec(deriveKey(key), "AES");
    }

    /**
     * A null value removes the key instead of storing anything, and commit() writes synchronously
     * before returning.
     */
    public synchronized void putForNonEncryptedKey(String key, String value) {
        if (value == null) {
            removeForNonEncryptedKey(key);
            return;
        }
        // Example: a 5-byte value becomes 12 IV bytes + 5 + 16 tag bytes = 33 bytes, stored as 44
        // Base64 characters.
        preferences.edit().putString(key, encrypt(value)).commit();
        log("put", key);
    }

    public synchronized String getForNonEncryptedKey(String key) {
        return decrypt(preferences.getString(key, null));
    }

    public synchronized HashMap<String, String> getForNonEncryptedQuery(String query) {
        return getForNonEncryptedQuery(query, Integer.MAX_VALUE);
    }

    /** The entries whose keys match the query, at most {@code limit} of them, in key order. */
    public synchronized HashMap<String, String> getForNonEncryptedQuery(String query, int limit) {
        HashMap<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : matching(query).entrySet()) {
            // The limit is checked before each decrypt, so a limit of 0 or less gives an empty
            // map, and the entries kept are the first ones in sorted key order.
            if (result.size() >= limit) {
                break;
            }
            String value = decrypt(entry.getValue());
            // Values that fail to decrypt are skipped and do not count toward the limit.
            if (value != null) {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }

    public synchronized void removeForNonEncryptedKey(String key) {
        preferences.edit().remove(key).commit();
        log("remove", key);
    }

    /**
     * Counts raw string entries without decrypting them, so unreadable values are included and the
     * count can exceed the size of a query result.
     */
    public synchronized int countForNonEncryptedQuery(String query) {
        return matching(query).size();
    }

    private TreeMap<String, String> matching(String query) {
        String prefix = query == null ? "" : query;
        // Only one trailing '%' is dropped and a '%' anywhere else is matched literally, so a null
        // query or "%" matches every key.
        if (prefix.endsWith("%")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        TreeMap<String, String> result = new TreeMap<String, String>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Entries of other SharedPreferences types are ignored, and the TreeMap orders the
            // rest by key.
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                result.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return result;
    }

    /**
     * The SHA-256 digest of the key's UTF-8 bytes is cut to its first 16 bytes to give an AES-128
     * key, and a null key hashes the same as an empty string.
     */
    private static byte[] deriveKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
            byte[] aesKey = new byte[16];
            System.arraycopy(digest, 0, aesKey, 0, aesKey.length);
            return aesKey;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Failures are rethrown as IllegalStateException, while decrypt turns them into null.
     */
    private String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] stored = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, stored, 0, iv.length);
            System.arraycopy(encrypted, 0, stored, iv.length, encrypted.length);
            return android.util.Base64.encodeToString(stored, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // null when there is no value or it can't be read with this store's key
    private String decrypt(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            byte[] data = android.util.Base64.decode(stored, android.util.Base64.NO_WRAP);
            // Data no longer than the IV holds no ciphertext and is treated as unreadable.
            if (data.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (KeevaConfig.logDebug) {
                Log.d(TAG, "unreadable value", e);
            }
            return null;
        }
    }

    /**
     * Only the action and the key are logged, never the value.
     */
    private static void log(String action, String key) {
        if (KeevaConfig.logDebug) {
            Log.d(TAG, action + " " + key);
        }
    }
}
