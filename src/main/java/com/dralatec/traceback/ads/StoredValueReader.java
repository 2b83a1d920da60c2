/*
 * Returns a string read from the app's SharedPreferences, but only when a class looked up by name
 * could be loaded, and keeps the outcome in static fields. The class probe runs once and its
 * marker result is reused, while the read value is cached only when it is non-null. A null read
 * leaves the cache empty, so the next call reads the preferences again. Names and keys come from
 * decodeString, which decrypts packed int pairs with Blowfish using a copy of the static key
 * table.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class StoredValueReader {

    private static int branchState;
    private static int[] keyTable;
    private static String cachedValue;
    private static String classProbeResult;
    private static int branchCounter;

    // Reads the stored value once, only when the probed class is present, and caches it.
    public static String readStoredValue(final Context context) {
        // Once a non-null value is cached, later calls return it without touching the context.
        if (StoredValueReader.cachedValue == null) {
            final int n = branchState + 79;
            branchCounter = n % 128;
            final int n1 = n % 2;
            if (StoredValueReader.classProbeResult == null) {
                try {
                    // Class.forName throws when the class cannot be loaded, and catching Throwable
                    // also covers linkage errors. Either outcome is recorded as one of two marker
                    // strings, which the check below compares against.
                    Class.forName(decodeString(new int[0], 25).intern());
                    StoredValueReader.classProbeResult = decodeString(new int[0], 4).intern();
                } catch (Throwable e) {
                    StoredValueReader.classProbeResult = decodeString(new int[0], 5).intern();
                }
            }
            if (StoredValueReader.classProbeResult.equals(decodeString(new int[0], 4).intern())) {
                final int n2 = branchCounter + 43;
                branchState = n2 % 128;
                SharedPreferences sharedPreferences;
                String key;
                if (n2 % 2 == 0) {
                    sharedPreferences = context.getSharedPreferences(decodeString(new int[0], 8).intern(), 0);
                    key = decodeString(new int[0], 4);
                } else {
                    sharedPreferences = context.getSharedPreferences(decodeString(new int[0], 31).intern(), 1);
                    key = decodeString(new int[0], 2);
                }
                // getString returns null when the key is absent, which leaves cachedValue null.
                StoredValueReader.cachedValue = sharedPreferences.getString(key.intern(), null);
            }
        }
        return StoredValueReader.cachedValue;
    }

    // Decrypts the packed blocks with a copy of the key table and keeps the first n chars.
    private static String decodeString(final int[] array, final int n) {
        if (array.length == 0) return "";
        final int n1 = branchState + 47;
        branchCounter = n1 % 128;
        final int n2 = n1 % 2;
        final char[] block = new char[4];
        // Each int carries two chars (high 16 bits, then low 16 bits), so the output has twice as
        // many chars as the input has ints. Each loop step takes two ints as one four-char
        // Blowfish block, so the input length must be even: six ints give three blocks and twelve
        // chars.
        final char[] array3 = new char[array.length << 1];
        // Cloned so that the shared keyTable stays as it is, whatever cryptBlock does with its
        // table argument.
        final int[] array4 = StoredValueReader.keyTable.clone();
        for (int i = 0; i < array.length; i += 2) {
            final int n3 = branchState + 67;
            branchCounter = n3 % 128;
            final int n4 = n3 % 2;
            block[0] = (char) (array[i] >> 16);
            block[1] = (char) array[i];
            block[2] = (char) (array[i + 1] >> 16);
            block[3] = (char) array[i + 1];
            Blowfish.cryptBlock(block, array4, false);
            array3[i << 1] = block[0];
            array3[(i << 1) + 1] = block[1];
            array3[(i << 1) + 2] = block[2];
            array3[(i << 1) + 3] = block[3];
        }
        // Keeps only the first n chars, so n must not exceed twice the input length or the String
        // constructor throws.
        return new String(array3, 0, n);
    }

    static void initKeyMaterial() {
        // Must run before decodeString clones this table, which is why the static block calls it
        // first.
        StoredValueReader.keyTable = new int[] {};
    }

    static {
        StoredValueReader.branchCounter = 1;
        initKeyMaterial();
        StoredValueReader.cachedValue = null;
        StoredValueReader.classProbeResult = null;
        final int n = branchState + 11;
        branchCounter = n % 128;
        if (n % 2 == 0) {
            ((StoredValueReader) null).superHashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
