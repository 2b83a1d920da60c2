/*
 * Supplies the AerServ SDK to callers of AdapterFactory: a tag, UrlBuilder as the class that
 * stands for the SDK, name and version info, and an AerServBridge bound to an agent. Every string
 * it hands out comes from decodeString, which runs two-char blocks through BlockDecipher with the
 * four static keys. Each public method also advances the shared static counter and offset,
 * reducing modulo 128; the decoded text depends only on the input and the keys, not on these
 * counters.
 */
package com.dralatec.traceback.ads;

import com.aerserv.sdk.utils.UrlBuilder;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.AdapterInfo;

/**
 * Adapter factory for the AerServ SDK.
 */
public final class AerServAdapter implements AdapterFactory {
    // Control-flow counters, updated on every call.
    private static int counter = 1;
    /**
     * The four keys go together into every decipherBlock call, so changing any one alters every
     * string this class decodes.
     */
    private static char keyA = '\u3af9';
    /**
     * Paired with counter; every update reduces modulo 128, so both stay in 0..127 once written.
     */
    private static int offset;
    private static char keyB = '\ue384';
    private static char keyC = '\u47c2';
    private static char keyD = '\u3b7f';

    @Override
    public final String getTag() {
        // Example: with offset 0 the step is 21, so counter becomes 21.
        int step = offset + 21;
        counter = step % 128;
        int parity = step % 2;
        String tag = decodeString("").intern();
        int step2 = offset + 117;
        counter = step2 % 128;
        int parity2 = step2 % 2;
        return tag;
    }

    @Override
    public final Class getSdkClass() {
        int step = counter + 29;
        offset = step % 128;
        Class<UrlBuilder> sdkClass;
        // Both branches assign UrlBuilder.class, so the returned class is the same either way.
        if ((step % 2 != 0 ? 20 : 68) != 68) {
            sdkClass = UrlBuilder.class;
            try {
                int quotient = 65 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            sdkClass = UrlBuilder.class;
        }
        return sdkClass;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        AdapterInfo adapterInfo = new AdapterInfo(decodeString("").intern(),
                decodeString("").intern());
        int step = offset + 1;
        counter = step % 128;
        if ((step % 2 == 0 ? 67 : 66) != 66) {
            try {
                ((AerServAdapter) null).superHashCode();
                return adapterInfo;
            } catch (Throwable th) {
                throw th;
            }
        }
        return adapterInfo;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        AerServBridge bridge = new AerServBridge(decodeString("").intern(), agent);
        int step = offset + 21;
        counter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            try {
                int quotient = 62 / 0;
                return bridge;
            } catch (Throwable th) {
                throw th;
            }
        }
        return bridge;
    }

    @Override
    public final String getVersion() {
        int step = offset + 43;
        counter = step % 128;
        int parity = step % 2;
        String version = decodeString("").intern();
        // This reads counter as just written, so offset ends at (entry offset + 126) mod 128.
        // Example: offset 5 gives counter 48, then offset 3.
        int step2 = counter + 83;
        offset = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 1) {
            return version;
        }
        try {
            int quotient = 5 / 0;
            return version;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Decodes an obfuscated string constant two chars at a time; the first
     * decoded char holds the length of the result.
     */
    private static String decodeString(String data) {
        // Null or empty input returns before any counter is touched.
        if (data == null || data.isEmpty()) return "";
        Object source = data;
        int step = offset + 111;
        counter = step % 128;
        int parity = step % 2;
        if ((data != null ? 1 : 0) != 0) {
            int step2 = counter + 49;
            offset = step2 % 128;
            int parity2 = step2 % 2;
            source = data.toCharArray();
        }
        char[] encoded = (char[]) source;
        char[] decoded = new char[encoded.length];
        char[] block = new char[2];
        int step3 = offset + 39;
        counter = step3 % 128;
        int parity3 = step3 % 2;
        // Each pass reads encoded[i + 1], so the input length must be even; an odd length throws
        // ArrayIndexOutOfBoundsException on the last pass.
        for (int i = 0; (i < encoded.length ? 0 : 1) == 0; i += 2) {
            block[0] = encoded[i];
            int i2 = i + 1;
            block[1] = encoded[i2];
            // The pair is read back from block after the call, so the output is whatever
            // decipherBlock leaves there; block is reused for every pair.
            BlockDecipher.decipherBlock(block, keyA, keyB, keyC, keyD);
            decoded[i] = block[0];
            decoded[i2] = block[1];
        }
        // Example: four input chars decode to four; if decoded[0] is 3 the result is
        // decoded[1..3]. A length char above decoded.length - 1 makes the String constructor
        // throw.
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
