/*
 * Supplies the Chartboost entry of the ad adapter set: the SDK class, a tag, a version, an
 * AdapterInfo built from two decoded strings, and a ChartboostClient bound to the caller's IAgent.
 * All text goes through decode, which shifts, rotates and optionally reverses a char array using
 * per-call length, rotation and shift arguments. The static counter and index are rewritten modulo
 * 128 across calls, and their parity selects branches, so results can depend on which calls came
 * before.
 */
package com.dralatec.traceback.ads;

import com.chartboost.sdk.Chartboost;
import com.dralatec.traceback.IAgent;

public final class ChartboostInfo implements AdapterFactory {
    private static int counter = 0;
    /**
     * decode subtracts offset after adding each call's shift, so the net change per char is shift
     * minus 187; for a shift of 287 that is plus 100.
     */
    private static int offset = 187;
    private static int index = 1;

    @Override
    public final String getTag() {
        counter = (index + 37) % 128;
        String tag = decode("", false, 29, 2, 287).intern();
        if ((index = (counter + 61) % 128) % 2 == 0) {
            // throws NullPointerException
            ((ChartboostInfo) null).hashCodeOf();
        }

        return tag;
    }

    @Override
    public final Class getSdkClass() {
        if ((index = (counter + 107) % 128) % 2 == 0) {
            // throws NullPointerException
            ((ChartboostInfo) null).hashCodeOf();
        }

        return Chartboost.class;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        AdapterInfo info = new AdapterInfo(decode("", true, 21, 2, 292).intern(), decode("", false, 3, 3, 234).intern());
        counter = (index + 41) % 128;
        return info;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        ChartboostClient client = new ChartboostClient(decode("", true, 10, 6, 295).intern(), agent);
        if ((index = (counter + 17) % 128) % 2 == 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }

        return client;
    }

    @Override
    public final String getVersion() {
        // The parity of index chooses between two parameter sets, and the odd case uses the same
        // arguments as the name given to ChartboostClient.
        if ((index = (counter + 43) % 128) % 2 == 0) {
            return decode("", true, 55, 10, 1953).intern();
        } else {
            return decode("", true, 10, 6, 295).intern();
        }
    }

    // Shifts each char, rotates the result left by the given amount and optionally reverses it.
    private static String decode(String encoded, boolean reverse, int length, int rotation, int shift) {
        if (encoded == null || encoded.isEmpty()) return "";
        Object source = encoded;
        if ((counter = (index + 53) % 128) % 2 != 0) {
            // throws ArithmeticException
            int quotient = 21 / 0;
        }
        if (encoded != null) {
            counter = (index + 93) % 128;
            source = encoded.toCharArray();
        }

        char[] chars = (char[]) source;
        char[] shifted = new char[length];

        // length must not exceed the encoded string's length, or chars[i] runs past the end of the
        // array; input chars beyond length are ignored.
        for (int i = 0; i < length; i++) {
            shifted[i] = (char) (chars[i] + shift);
            shifted[i] -= offset;
        }

        if (rotation > 0) {
            index = (counter + 13) % 128;
            char[] copy = new char[length];
            System.arraycopy(shifted, 0, copy, 0, length);
            // rotation must be at most length so that tail is not negative. Example: with length 5
            // and rotation 2, abcde becomes cdeab, because the first two chars go to the end and
            // the other three move to the front.
            int tail = length - rotation;
            System.arraycopy(copy, 0, shifted, tail, rotation);
            System.arraycopy(copy, rotation, shifted, 0, tail);
        }

        char[] result;
        if (reverse) {
            result = new char[length];
            int i = 0;
            while (i < length) {
                if ((index = (counter + 23) % 128) % 2 == 0) {
                    result[i] = shifted[length >>> i << 1];
                    i += 83;
                    continue;
                }
                // Mirrors position i onto length - i - 1, so the last char ends up first.
                result[i] = shifted[length - i - 1];
                i++;
            }
        } else {
            result = shifted;
        }

        return new String(result);
    }

    private int hashCodeOf() {
        return super.hashCode();
    }
}
