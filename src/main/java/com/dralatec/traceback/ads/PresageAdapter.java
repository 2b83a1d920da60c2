/*
 * Implements AdapterFactory for the Presage SDK. It reports a tag, the SDK class and an
 * AdapterInfo pair, returns a version string, and builds a PresageBridge bound to the given agent.
 * Each string is a slice of cipherChars chosen by start and length, which decode turns back into
 * text. The static counter and shadowCounter are shared by every method and by decode. Each call
 * advances one of them modulo 128, and the parity of that sum picks a branch, so getTag's result
 * depends on the calls made before it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import io.presage.Presage;

public final class PresageAdapter implements AdapterFactory {
    // Counters that only steer the control-flow obfuscation branches.
    private static int counter = 1;

    private static char[] cipherChars = {};

    private static int shadowCounter = 0;

    /**
     * Multiplied by the char index. The product is XORed with the stored char in long arithmetic,
     * and the cast back to char keeps only the low 16 bits.
     */
    private static long xorKey = -6286817815894670477L;

    @Override
    public final String getTag() {
        // The parity of step sets the tag length: an odd step decodes 11 chars and an even step
        // decodes 18, both from offset 0. At the initial counter of 1, step is 120, which is even,
        // so 18 chars are decoded.
        int step = counter + 119;
        shadowCounter = step % 128;
        String decoded;
        if ((step % 2 != 0 ? 19 : 18) != 18) {
            decoded = decode('\0', 11, 0);
        } else {
            decoded = decode('\0', 18, 0);
        }
        // intern returns the pooled instance, so equal tags from repeated calls are the same
        // object.
        return decoded.intern();
    }

    @Override
    public final Class getSdkClass() {
        int step = shadowCounter + 73;
        counter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int next = shadowCounter + 105;
        counter = next % 128;
        int parity = next % 2;
        return Presage.class;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        // The name slice covers offsets 18..33 and the version slice covers 34..36, so the two
        // ranges sit end to end in cipherChars.
        AdapterInfo adapterInfo = new AdapterInfo(decode('\u4536', 16, 18).intern(), decode('\ubb14', 3, 34).intern());
        int step = counter + 109;
        shadowCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            try {
                int quotient = 71 / 0;
                return adapterInfo;
            } catch (Throwable th) {
                throw th;
            }
        }
        return adapterInfo;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        // The bridge gets the 5-char slice at offset 37, which starts where getSdkInfo's version
        // slice ends and is the same slice getVersion returns.
        PresageBridge presageBridge = new PresageBridge(decode('\u38db', 5, 37).intern(), agent);
        int step = counter + 113;
        shadowCounter = step % 128;
        int parity = step % 2;
        return presageBridge;
    }

    @Override
    public final String getVersion() {
        int step = shadowCounter + 35;
        counter = step % 128;
        int parity = step % 2;
        String intern = decode('\u38db', 5, 37).intern();
        int next = shadowCounter + 37;
        counter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int quotient = 28 / 0;
                return intern;
            } catch (Throwable th) {
                throw th;
            }
        }
        return intern;
    }

    // Decodes an obfuscated string by XOR-ing the stored chars with a position-based key.
    private static String decode(char mask, int length, int start) {
        // Returns an empty string when the requested range runs past the table, so no array index
        // error can occur.
        if (start + length > cipherChars.length) return "";
        int step = counter + 67;
        shadowCounter = step % 128;
        char[] result;
        int index;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            result = new char[length];
            index = 0;
        } else {
            result = new char[length];
            index = 1;
        }
        while ((index < length ? 1 : 0) != 0) {
            int loopStep = counter + 99;
            shadowCounter = loopStep % 128;
            if (loopStep % 2 != 0) {
                result[index] = (char) (int) (cipherChars[start / index] - index / xorKey - mask);
                index += 82;
                continue;
            }
            // Each output char is stored ^ (index * xorKey) ^ mask. At index 0 the key term is 0,
            // so the first char is cipherChars[start] ^ mask.
            result[index] = (char) (int) (cipherChars[start + index] ^ index * xorKey ^ mask);
            index++;
        }
        return new String(result);
    }
}
