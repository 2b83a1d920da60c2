/*
 * Implements AdapterFactory for the RFM SDK. Only getTag and getSdkClass yield values: the tag is
 * the 21-char slice of cipherChars at offset 0, turned back into text by decode, and the class is
 * AdManager. getSdkInfo, createAdapter and getVersion produce nothing but null, so callers must
 * cope with a null info object, bridge and version. Every method advances the shared static
 * counter or shadowCounter modulo 128.
 */
package com.dralatec.traceback.ads;

import com.rfm.sdk.AdManager;
import com.dralatec.traceback.IAgent;

public final class RfmAdapter implements AdapterFactory {
    // Counters that only steer the control-flow obfuscation branches.
    private static int counter = 1;

    private static char[] cipherChars = {};

    private static int shadowCounter = 0;

    /**
     * A per-class key; it is combined with the char index in the same way as in the other XOR
     * decoders.
     */
    private static long xorKey = -8147437276658084564L;

    @Override
    public final String getTag() {
        int step = counter + 109;
        shadowCounter = step % 128;
        int parity = step % 2;
        // The tag is interned, so every call yields the same pooled string instance.
        String intern = decode('\0', 21, 0).intern();
        int next = counter + 1;
        shadowCounter = next % 128;
        int nextParity = next % 2;
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        // Both branches assign AdManager.class, so the returned class does not depend on the
        // counter.
        Class<AdManager> adManager;
        int step = shadowCounter + 105;
        counter = step % 128;
        if ((step % 2 == 0 ? 20 : 26) != 26) {
            adManager = AdManager.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            adManager = AdManager.class;
        }
        return adManager;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        int step = counter + 67;
        shadowCounter = step % 128;
        if ((step % 2 != 0 ? 56 : 24) != 24) {
            try {
                int quotient = 12 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        // This adapter supplies no SDK metadata, so callers get null here instead of an
        // AdapterInfo.
        return null;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        int step = counter + 67;
        shadowCounter = step % 128;
        int parity = step % 2;
        int next = shadowCounter + 91;
        counter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return null;
        }
        try {
            int length = ((Object[]) null).length;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final String getVersion() {
        int step = counter + 119;
        shadowCounter = step % 128;
        if ((step % 2 != 0 ? 60 : 75) != 75) {
            try {
                int quotient = 72 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    // Decodes an obfuscated string by XOR-ing the stored chars with a position-based key.
    private static String decode(char mask, int length, int start) {
        // Rejects any range past the end of cipherChars by returning an empty string before any
        // array access.
        if (start + length > cipherChars.length) return "";
        int step = counter + 113;
        shadowCounter = step % 128;
        int parity = step % 2;
        // The output length comes from the caller and is not derived from the table.
        char[] result = new char[length];
        int index = 0;
        while ((index < length ? 0 : 1) == 0) {
            int loopStep = shadowCounter + 101;
            counter = loopStep % 128;
            int loopParity = loopStep % 2;
            // This computes stored ^ (index * xorKey) ^ mask, truncated to 16 bits. For example,
            // at index 1 the key term is xorKey itself.
            result[index] = (char) (int) (cipherChars[start + index] ^ index * xorKey ^ mask);
            index++;
            int afterStep = shadowCounter + 29;
            counter = afterStep % 128;
        }
        return new String(result);
    }
}
