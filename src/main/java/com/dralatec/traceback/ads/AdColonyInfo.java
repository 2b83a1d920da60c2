/*
 * Supplies the AdColony entry of the ad adapter set: the SDK class, a tag, a version, an
 * AdapterInfo built from two strings, and an AdColonyAdapter bound to the caller's IAgent. Every
 * text value comes from decode, which turns a char string back into text using its first char as a
 * seed together with the static key. The static index and counter are rewritten modulo 128 by most
 * calls, and their parity picks branches, so which path runs depends on the order of earlier
 * calls.
 */
package com.dralatec.traceback.ads;

import com.adcolony.sdk.AdColony;
import com.dralatec.traceback.IAgent;

public final class AdColonyInfo implements AdapterFactory {
    /**
     * In decode the XOR is done in long arithmetic, and the char cast then keeps only the low 16
     * bits of this key.
     */
    private static long key = -3022859947575198684L;
    private static int index = 0;
    private static int counter = 1;

    @Override
    public final String getTag() {
        counter = (index + 99) % 128;
        String tag = decode("").intern();
        counter = (index + 13) % 128;
        return tag;
    }

    @Override
    public final Class getSdkClass() {
        counter = (index + 69) % 128;
        index = (counter + 3) % 128;
        return com.adcolony.sdk.AdColony.class;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        AdapterInfo info = new AdapterInfo(decode("").intern(), decode("").intern());
        if ((index = (counter + 45) % 128) % 2 != 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }

        return info;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        // A new adapter is built on each call, and the factory keeps no reference to it.
        AdColonyAdapter adapter = new AdColonyAdapter(decode("").intern(), agent);
        if ((index = (counter + 117) % 128) % 2 != 0) {
            // throws NullPointerException
            ((AdColonyInfo) null).hashCodeOf();
        }

        return adapter;
    }

    @Override
    public final String getVersion() {
        index = (counter + 81) % 128;
        String version = decode("").intern();
        counter = (index + 113) % 128;
        return version;
    }

    // The first char is the seed; each following char is XOR-ed with its position times the seed and the key.
    private static String decode(String encoded) {
        // Returning here keeps the seed read at chars[0] from running on an empty array.
        if (encoded == null || encoded.isEmpty()) return "";
        Object source = encoded;
        if ((counter = (index + 95) % 128) % 2 == 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }
        if (encoded != null) {
            source = encoded.toCharArray();
            index = (counter + 113) % 128;
        }

        char[] chars = (char[]) source;
        char seed = chars[0];
        // The result is one char shorter than the input because the first char serves only as the
        // seed.
        char[] decoded = new char[chars.length - 1];
        index = (counter + 79) % 128;

        // Example: with seed 65, the char at position 2 is XOR-ed with 2 * 65 = 130 and with the
        // key's low 16 bits.
        for (int i = 1; i < chars.length; ++i) {
            decoded[i - 1] = (char) (chars[i] ^ i * seed ^ key);
        }

        return new String(decoded);
    }

    private int hashCodeOf() {
        return super.hashCode();
    }
}
