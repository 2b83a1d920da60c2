/*
 * Implements AdapterFactory for Tapjoy. The tag, the SDK name and version, and the bridge name are
 * contiguous slices of cipherChars turned back into text by decode: 0..16, 17..33, 34..36 and
 * 37..42. getSdkClass returns the Tapjoy class, and createAdapter builds a TapjoyBridge for the
 * agent. The static counter and shadowCounter are shared by all methods and by decode, and their
 * parity affects getVersion's slice, so the order of calls can change what it returns.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.tapjoy.Tapjoy;

public final class TapjoyAdapter implements AdapterFactory {
    // Counters that only steer the control-flow obfuscation branches.
    private static int counter = 1;

    private static char[] cipherChars = {};

    private static int shadowCounter = 0;

    /**
     * Combined with the char index when each char is decoded.
     */
    private static long xorKey = -4038727515866058296L;

    @Override
    public final String getTag() {
        int step = counter + 123;
        shadowCounter = step % 128;
        int parity = step % 2;
        // The tag is the 17-char slice at offset 0.
        String decoded = decode('\0', 17, 0).intern();
        int next = shadowCounter + 37;
        counter = next % 128;
        if ((next % 2 == 0 ? 22 : 52) != 22) {
            return decoded;
        }
        try {
            int length = ((Object[]) null).length;
            return decoded;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final Class getSdkClass() {
        int step = shadowCounter + 99;
        counter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((TapjoyAdapter) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return Tapjoy.class;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        // The name slice starts at 17, where the tag slice ends, and the version slice at 34
        // follows the name slice.
        AdapterInfo adapterInfo = new AdapterInfo(decode('\0', 17, 17).intern(), decode('\0', 3, 34).intern());
        int step = shadowCounter + 71;
        counter = step % 128;
        int parity = step % 2;
        return adapterInfo;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        // The bridge name is the 6-char slice at offset 37.
        TapjoyBridge tapjoyBridge = new TapjoyBridge(decode('\0', 6, 37).intern(), agent);
        int step = shadowCounter + 55;
        counter = step % 128;
        int parity = step % 2;
        return tapjoyBridge;
    }

    @Override
    public final String getVersion() {
        // An odd step decodes the 6 chars at offset 37, the same slice as the bridge name, and an
        // even step asks for 118 chars at offset 109. At the initial shadowCounter of 0, step is
        // 37, which is odd, so the 6-char slice is used.
        int start = 37;
        int step = shadowCounter + 37;
        counter = step % 128;
        int length;
        if ((step % 2 == 0 ? 78 : 24) != 78) {
            length = 6;
        } else {
            length = 118;
            start = 109;
        }
        String intern = decode('\0', length, start).intern();
        int next = counter + 67;
        shadowCounter = next % 128;
        int parity = next % 2;
        return intern;
    }

    // Decodes an obfuscated string by XOR-ing the stored chars with a position-based key.
    private static String decode(char mask, int length, int start) {
        // The even-step request in getVersion needs a table of at least 227 chars; otherwise this
        // guard returns an empty string.
        if (start + length > cipherChars.length) return "";
        int step = counter + 57;
        shadowCounter = step % 128;
        int parity = step % 2;
        char[] result = new char[length];
        int index = 0;
        while ((index < length ? 8 : 4) == 8) {
            int loopStep = shadowCounter + 101;
            counter = loopStep % 128;
            if ((loopStep % 2 == 0 ? 93 : 36) != 93) {
                // The char at start + index is XORed with index * xorKey and with mask, then
                // truncated to 16 bits. At index 0 only the mask applies.
                result[index] = (char) (int) (cipherChars[start + index] ^ index * xorKey ^ mask);
                index++;
                continue;
            }
            result[index] = (char) (int) ((cipherChars[start >>> index] ^ index % xorKey) + mask);
            index += 43;
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
