/*
 * Supplies the Pangle entry of the adapter set: the TTAdSdk class, a tag, a version, an
 * AdapterInfo and a PangleClient bound to the caller's IAgent. Text values come from decode, which
 * maps codes through the static char table, reads them from the end and subtracts offset. getTag
 * picks base 83 or 127 by the parity of index, and the other calls pass 127. Every call shifts the
 * static index and counter modulo 128, and their parity selects branches, so call order affects
 * later results.
 */
package com.dralatec.traceback.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dralatec.traceback.IAgent;

public final class PangleInfo implements AdapterFactory {
    private static int index = 1;
    /**
     * active is only read in this class, so while it stays true decode takes the byte branch and
     * returns from there.
     */
    private static boolean enabled = true;
    private static int counter = 0;
    private static boolean active = true;
    private static int offset = 263;
    private static char[] table = new char[0];

    @Override
    public final String getTag() {
        index = (counter + 1) % 128;
        String tag = decode(index % 2 == 0 ? 83 : 127, null, null, "").intern();
        counter = (index + 101) % 128;
        return tag;
    }

    @Override
    public final Class getSdkClass() {
        index = (counter + 125) % 128;
        if ((index = (counter + 111) % 128) % 2 == 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }

        return TTAdSdk.class;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        AdapterInfo info = new AdapterInfo(decode(127, null, null, "").intern(), decode(127, null, null, "").intern());
        index = (counter + 45) % 128;
        return info;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        PangleClient client = new PangleClient(decode(127, null, null, "").intern(), agent);
        index = (counter + 51) % 128;
        return client;
    }

    @Override
    public final String getVersion() {
        index = (counter + 81) % 128;
        String version = decode(127, null, null, "").intern();
        if ((index = (counter + 21) % 128) % 2 == 0) {
            // throws ArithmeticException
            int quotient = 30 / 0;
        }

        return version;
    }

    // Maps each code, read from the end, through the lookup table.
    private static String decode(int base, int[] codes, String text, String encoded) {
        try {
            byte[] bytes = null;
            if (encoded != null) {
                index = (counter + 109) % 128;
                // ISO-8859-1 gives one byte per char for chars up to 255; Java bytes are signed,
                // so chars from 128 to 255 arrive as negative values before base is added.
                bytes = encoded.getBytes("ISO-8859-1");
            }

            char[] chars = text != null ? text.toCharArray() : null;
            char[] lookup = table;
            int shift = offset;
            if (active) {
                int start;
                if ((counter = (index + 65) % 128) % 2 != 0) {
                    start = 1;
                } else {
                    start = 0;
                }
                int length = bytes.length;
                char[] result = new char[length];
                for (int i = start; i < length; i++) {
                    // Example: byte 65 with base 127 reads table[192], and 263 is subtracted from
                    // that entry, with the char cast wrapping the result modulo 65536.
                    result[i] = (char) (lookup[bytes[length - 1 - i] + base] - shift);
                }

                return new String(result);
            }

            if (!enabled) {
                int length = codes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    index = (counter + 111) % 128;
                    // This branch and the text branch below subtract base from each code, whereas
                    // the byte branch adds it.
                    result[i] = (char) (lookup[codes[length - 1 - i] - base] - shift);
                }

                String decoded = new String(result);
                if ((counter = (index + 73) % 128) % 2 != 0) {
                    // throws NullPointerException
                    ((PangleInfo) null).hashCodeOf();
                }

                return decoded;
            }

            int length = chars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (lookup[chars[length - 1 - i] - base] - shift);
            }

            return new String(result);
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw only satisfies Java's rule that the catch block
            // must end in a return or a throw, and the caught Throwable propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original exception, such as an
        // UnsupportedEncodingException from getBytes, propagates without being wrapped.
        throw (T) thrown;
    }

    private int hashCodeOf() {
        return super.hashCode();
    }
}
