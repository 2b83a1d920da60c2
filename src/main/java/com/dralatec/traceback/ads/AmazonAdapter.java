/*
 * Supplies the Amazon Ads SDK to callers of AdapterFactory: a tag, AdProperties as the SDK class,
 * name and version info, and an AmazonAdsBridge bound to an agent. Strings come from decodeString,
 * which builds each one char by char from byteTable, starting at an index formed from keyB plus
 * the start argument and walking backwards. Each public method advances the static phase and
 * counter values modulo 128. The decoded text depends only on the arguments and on the seed, keyB,
 * offset and table fields, never on these counters.
 */
package com.dralatec.traceback.ads;

import com.amazon.device.ads.AdProperties;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.AdapterInfo;

/**
 * Adapter factory for the Amazon Ads SDK.
 */
public final class AmazonAdapter implements AdapterFactory {
    // Control-flow counters, updated on every call.
    private static int phase;
    private static int counter = 1;
    /**
     * Added to lengthCode to give the string length, and to the table entry when the length is
     * read from the table.
     */
    private static int seed = 82;
    private static short[] shortTable;
    private static byte[] byteTable = {};
    /**
     * Added to each caller's start value to turn it into a table index.
     */
    private static int keyB = -1562818911;
    /**
     * Added to firstChar to form the first output char.
     */
    private static int offset = 676088575;

    @Override
    public final String getTag() {
        int step = counter + 121;
        phase = step % 128;
        int delta;
        int mask;
        int lengthCode;
        // The branches pass different delta, mask and lengthCode values, so which string getTag
        // decodes depends on the parity of counter + 121. Example: lengthCode 6 with seed 82 asks
        // for 88 chars, while -48 asks for 34.
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            delta = 81;
            mask = 124;
            lengthCode = 6;
        } else {
            delta = 87;
            mask = -33;
            lengthCode = -48;
        }
        String tag = decodeString(1562818911, -676088476, (short) delta, (byte) mask, lengthCode).intern();
        int step2 = counter + 25;
        phase = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int quotient = 37 / 0;
                return tag;
            } catch (Throwable error) {
                throw error;
            }
        }
        return tag;
    }

    @Override
    public final Class getSdkClass() {
        int step = counter + 49;
        phase = step % 128;
        Class<AdProperties> sdkClass;
        if ((step % 2 != 0 ? 93 : 85) != 85) {
            sdkClass = AdProperties.class;
            try {
                ((AmazonAdapter) null).superHashCode();
            } catch (Throwable error) {
                throw error;
            }
        } else {
            sdkClass = AdProperties.class;
        }
        return sdkClass;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        AdapterInfo info = new AdapterInfo(decodeString(1562818944, -676088476, (short) 71, (byte) -33, -62).intern(),
                decodeString(1562818963, -676088526, (short) 5, (byte) -21, -79).intern());
        int step = phase + 125;
        counter = step % 128;
        int parity = step % 2;
        return info;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        // These are the same arguments getVersion uses, so the bridge name and the version decode
        // to the same text.
        AmazonAdsBridge bridge = new AmazonAdsBridge(decodeString(1562818965, -676088478, (short) -111, (byte) 73, -73).intern(), agent);
        int step = phase + 59;
        counter = step % 128;
        int parity = step % 2;
        return bridge;
    }

    @Override
    public final String getVersion() {
        int step = phase + 25;
        counter = step % 128;
        int parity = step % 2;
        String version = decodeString(1562818965, -676088478, (short) -111, (byte) 73, -73).intern();
        int step2 = counter + 17;
        phase = step2 % 128;
        int parity2 = step2 % 2;
        return version;
    }

    /**
     * Decodes an obfuscated string constant from {@link #byteTable} or {@link #shortTable}.
     */
    private static String decodeString(int start, int firstChar, short delta, byte mask, int lengthCode) {
        // An empty byteTable returns before any index arithmetic is done.
        if (byteTable.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        int length = lengthCode + seed;
        int extra = 0;
        int index = 1;
        int fromTable;
        // A computed length of exactly -1 signals that the real length is stored in the table at
        // keyB + start.
        if ((length == -1 ? 1 : 0) != 0) {
            int step = phase + 45;
            counter = step % 128;
            int parity = step % 2;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = byteTable;
            if (bytes != null) {
                // The sum is narrowed to byte, so a stored length can only be -128..127.
                length = (byte) (bytes[keyB + start] + seed);
            } else {
                length = (short) (shortTable[keyB + start] + seed);
            }
        }
        // A length of zero or below skips decoding and yields an empty string.
        if ((length > 0 ? 67 : 11) == 67) {
            // With fromTable set, extra moves the start up by one, so the loop reads entries keyB
            // + start + 1 up to keyB + start + length - 1 and skips the stored length entry.
            // Otherwise it reads keyB + start up to keyB + start + length - 2. Example: length 3
            // from the table reads entries +2, then +1.
            int position = start + length - 2 + keyB;
            if (fromTable != 0) {
                int step = phase + 15;
                counter = step % 128;
                int parity = step % 2;
                extra = 1;
            } else {
                int step = counter + 35;
                phase = step % 128;
                if (step % 2 != 0) {}
            }
            int cursor = position + extra;
            // The first char comes from firstChar and offset alone, and the table supplies only
            // the length - 1 chars after it.
            char current = (char) (firstChar + offset);
            builder.append(current);
            for (; index < length; index++) {
                byte[] bytes = byteTable;
                int next;
                short value;
                if (bytes != null) {
                    next = cursor - 1;
                    value = (byte) (bytes[cursor] + delta);
                } else {
                    short[] shorts = shortTable;
                    next = cursor - 1;
                    value = (short) (shorts[cursor] + delta);
                }
                // Each entry is shifted by delta, narrowed to byte or short, XORed with mask and
                // added to the previous char. Every char therefore depends on all the chars before
                // it, and changing one entry changes the rest of the string.
                current += value ^ mask;
                cursor = next;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
