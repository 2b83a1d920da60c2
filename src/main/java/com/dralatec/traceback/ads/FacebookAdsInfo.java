/*
 * Supplies the Facebook ads entry of the adapter set: the AdSettings class, a tag, a version, an
 * AdapterInfo and a FacebookAdsBridge bound to the caller's IAgent. Text values come from decode,
 * which adds a shift to each char, subtracts the static offset of 15, rotates the result left and
 * optionally reverses it. The parity of the static index and counter, which are changed modulo 128
 * by the calls, picks the parameter set in getTag and getVersion.
 */
package com.dralatec.traceback.ads;

import com.facebook.ads.AdSettings;
import com.dralatec.traceback.IAgent;

public final class FacebookAdsInfo implements AdapterFactory {
    private static int index = 0;
    private static int counter = 1;
    private static int offset = 15;

    @Override
    public final String getTag() {
        int length;
        int rotation;
        int shift;
        // Example: with index still at its initial 0, (0 + 63) % 128 is 63, which is odd, so
        // decode gets the 27-char set with rotation 11 and a net shift of 111 - 15 = 96.
        if ((counter = (index + 63) % 128) % 2 != 0) {
            length = 27;
            rotation = 11;
            shift = 111;
        } else {
            length = 55;
            rotation = 44;
            shift = 8;
        }

        return decode("", true, length, rotation, shift).intern();
    }

    @Override
    public final Class getSdkClass() {
        index = (counter + 89) % 128;
        index = (counter + 87) % 128;
        return AdSettings.class;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        AdapterInfo info = new AdapterInfo(decode("", true, 19, 16, 118).intern(), decode("", false, 3, 2, 62).intern());
        counter = (index + 121) % 128;
        return info;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        FacebookAdsBridge bridge = new FacebookAdsBridge(decode("", true, 8, 3, 118).intern(), agent);
        counter = (index + 109) % 128;
        return bridge;
    }

    @Override
    public final String getVersion() {
        // An even counter selects the 11-char set, and an odd one reuses the arguments of the
        // bridge's name.
        String decoded = (counter = (index + 63) % 128) % 2 == 0 ? decode("", true, 11, 5, 86) : decode("", true, 8, 3, 118);
        String version = decoded.intern();
        if ((index = (counter + 21) % 128) % 2 != 0) {
            // throws ArithmeticException
            int quotient = 54 / 0;
        }

        return version;
    }

    // Shifts each char, rotates the result left by the given amount and optionally reverses it.
    private static String decode(String encoded, boolean reverse, int length, int rotation, int shift) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] shifted = new char[length];

        // Each of the first length chars gets shift added and offset subtracted, so length must
        // not exceed the input's length.
        for (int i = 0; i < length; i++) {
            shifted[i] = (char) (chars[i] + shift);
            shifted[i] -= offset;
        }

        if (rotation > 0) {
            counter = (index + 29) % 128;
            char[] copy = new char[length];
            System.arraycopy(shifted, 0, copy, 0, length);
            // Left rotation: the first rotation chars move to the end and the remaining tail chars
            // move to the front, so rotation must not exceed length.
            int tail = length - rotation;
            System.arraycopy(copy, 0, shifted, tail, rotation);
            System.arraycopy(copy, rotation, shifted, 0, tail);
        }

        char[] result;
        if (reverse) {
            result = new char[length];
            counter = (index + 63) % 128;
            int i = 0;
            while (i < length) {
                counter = (index + 123) % 128;
                result[i] = shifted[length - i - 1];
                i++;
                index = (counter + 121) % 128;
            }
        } else {
            result = shifted;
        }

        return new String(result);
    }
}
