/*
 * Holds two parallel lists, keys and values, and renders them as one string in which each key is
 * followed by a separator, its value and a second separator. The getters return the stored lists
 * themselves, so changes a caller makes to them show up here. decodeText builds each separator
 * from the static lookup tables, and it returns an empty string while byteTable is empty.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;

/**
 * Enumerates and converts key-value pairs to a flat string.
 */
public final class StringPairs {

    /**
     * toString reads values by key index, so values must be at least as long as keys; any extra
     * values are ignored.
     */
    private ArrayList<String> keys;
    private ArrayList<String> values;
    // Branch counters that only steer the control flow.
    private static int flowState;
    private static int flowStep = 1;
    /**
     * Added to spOffset to give the char count. Both callers pass −86, which gives −1 and switches
     * decodeText to reading the length from a table.
     */
    private static int lengthBias = 85;
    private static short[] shortTable;
    private static byte[] byteTable = new byte[]{};
    /**
     * Added to bsOffset to index the tables; charBase is added to bpOffset to form the first char.
     */
    private static int indexBase = -830523507;
    private static int charBase = 2084778966;

    /**
     * Stores the given references without copying them; a null list makes toString throw.
     */
    public StringPairs(ArrayList<String> keys, ArrayList<String> values) {
        this.keys = keys;
        this.values = values;
    }

    public final ArrayList<String> getKeys() {
        flowState = (flowStep + 21) % 128;
        ArrayList<String> k = keys;
        flowStep = (flowState + 53) % 128;
        return k;
    }

    public final ArrayList<String> getValues() {
        flowStep = (flowState + 73) % 128;
        ArrayList<String> v = values;
        flowStep = (flowState + 103) % 128;
        if (flowStep % 2 == 0) {
            try {
                int len = ((Object[]) null).length;
            } finally {}
        }
        return v;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty key list yields an empty string.
        for (int idx = 0; idx < keys.size(); idx++) {
            flowState = (flowStep + 121) % 128;
            sb.append(keys.get(idx));
            sb.append(decodeText(830523507, -2084778934, (short)28, (byte)-100, -86).intern());
            sb.append(values.get(idx));
            sb.append(decodeText(830523510, -2084778956, (short)59, (byte)26, -86).intern());
        }
        String result = sb.toString();
        flowStep = (flowState + 81) % 128;
        return result;
    }

    // Rebuilds a string from the lookup tables; each char adds a table delta to the previous one.
    private static String decodeText(int bsOffset, int bpOffset, short shortOffset, byte byteOffset, int spOffset) {
        if (byteTable.length == 0) return "";
        StringBuilder sb = new StringBuilder();

        // A count of −1 means the length is taken from the table entry plus lengthBias, and any
        // other value is used as the length directly.
        int count = spOffset + lengthBias;
        boolean useBytes;
        if (count == -1) {
            flowState = (flowStep + 45) % 128;
            useBytes = true;
        } else {
            flowStep = (flowState + 49) % 128;
            useBytes = false;
        }

        if (useBytes) {
            if (byteTable != null) {
                flowStep = (flowState + 29) % 128;
                byte b;
                if (flowStep % 2 == 0) {
                    b = (byte)(byteTable[bsOffset % indexBase] % lengthBias);
                } else {
                    b = (byte)(byteTable[indexBase + bsOffset] + lengthBias);
                }
                flowStep = (flowState + 123) % 128;
                count = b;
            } else {
                short s = (short)(shortTable[indexBase + bsOffset] + lengthBias);
                flowStep = (flowState + 117) % 128;
                count = s;
            }
        }

        // A count of zero or less yields an empty string.
        if (count > 0) {
            flowState = (flowStep + 1) % 128;
            int index;
            if (flowState % 2 != 0) {
                index = ((bsOffset >> count) + 4) / indexBase;
            } else {
                index = bsOffset + count - 2 + indexBase;
            }
            index += useBytes ? 1 : 0;
            // The first char comes straight from the offsets, and each following char is computed
            // relative to the one before it.
            char c = (char)(bpOffset + charBase);
            sb.append(c);
            for (int k = 1; k < count; k++) {
                short val;
                if (byteTable == null) {
                    val = (short)(shortTable[index] + shortOffset);
                } else {
                    val = (byte)(byteTable[index] + shortOffset);
                }
                // The table is read backward, one entry per char.
                index--;
                // The delta is XORed with byteOffset before it is added. With val 3 and byteOffset
                // 1, 3 ^ 1 = 2, so the char advances by 2.
                c += val ^ byteOffset;
                sb.append(c);
            }
        }

        return sb.toString();
    }
}
