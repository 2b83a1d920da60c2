/*
 * Supplies the adapter factory for the Fyber SDK: createAdapter wraps the caller's IAgent in a
 * HeyzapAdapter.FyberAdapter, getSdkClass returns the imported Fyber class, and getTag, getSdkInfo
 * and getVersion return strings built by decode. decode XORs a slice of the static char table with
 * a per-call key and an index-scaled long constant. Every public method also advances the two
 * static int counters, which other methods and decode read, so that state is shared across all
 * calls and instances.
 */
package com.dralatec.traceback.ads;

import com.fyber.Fyber;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.AdapterInfo;

public final class FyberSpec implements AdapterFactory {
    /**
     * Multiplied by the char index in decode; at index 0 the product is 0, so the first char is
     * XORed with the key alone.
     */
    private static long floatingPointToBitsHelper = 7054886894017598402L;
    private static int integerToBinaryStringConverter = 1;
    private static int branchCounter = 0;
    /**
     * Source table for decode; its length bounds every slice, and a slice that would run past the
     * end yields an empty string.
     */
    private static char[] encodedChars = {};

    @Override // com.dralatec.traceback.ads.AdapterFactory
    public final ScriptBridge createAdapter(IAgent iAgent) {
        // Uses the same decode arguments as getVersion, so the adapter's name equals the version
        // string.
        HeyzapAdapter.FyberAdapter fyberBridge = new HeyzapAdapter.FyberAdapter(decode('\u21f1', 5, 34).intern(), iAgent);
        int i2 = integerToBinaryStringConverter + 31;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        return fyberBridge;
    }

    @Override // com.dralatec.traceback.ads.AdapterFactory
    public final Class getSdkClass() {
        int i3 = integerToBinaryStringConverter + 105;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
        Class<Fyber> cls = Fyber.class;
        int i5 = integerToBinaryStringConverter + 43;
        branchCounter = i5 % 128;
        if ((i5 % 2 != 0 ? 31 : 84) != 84) {
            try {
                int i6 = 2 / 0;
                return cls;
            } catch (Throwable th) {
                throw th;
            }
        }
        return cls;
    }

    @Override // com.dralatec.traceback.ads.AdapterFactory
    public final String getTag() {
        int i3 = branchCounter + 43;
        integerToBinaryStringConverter = i3 % 128;
        // Odd i3 reads 15 chars from offset 0, even i3 reads 39 chars from offset 1; with
        // branchCounter at 0, i3 is 43, so the 15-char slice is used.
        return ((i3 % 2 == 0 ? 2 : 97) != 2 ? decode('\0', 15, 0) : decode('\0', 39, 1)).intern();
    }

    @Override // com.dralatec.traceback.ads.AdapterFactory
    public final AdapterInfo getSdkInfo() {
        // The two fields come from back-to-back slices, offsets 15 to 31 and 31 to 34; the slice
        // used for the version starts right after, at 34.
        AdapterInfo adapterInfo = new AdapterInfo(decode('\u73cc', 16, 15).intern(), decode('\u3010', 3, 31).intern());
        int i4 = branchCounter + 9;
        integerToBinaryStringConverter = i4 % 128;
        int i5 = i4 % 2;
        return adapterInfo;
    }

    @Override // com.dralatec.traceback.ads.AdapterFactory
    public final String getVersion() {
        int i3 = integerToBinaryStringConverter + 27;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
        String intern = decode('\u21f1', 5, 34).intern();
        int i5 = branchCounter + 17;
        integerToBinaryStringConverter = i5 % 128;
        if ((i5 % 2 == 0 ? 37 : 93) != 37) {
            return intern;
        }
        try {
            ((FyberSpec) null).superHashCode();
            return intern;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes a slice of the encoded table by XOR with the key and position.
    private static String decode(char key, int length, int offset) {
        // Returns an empty string here instead of letting the loop index past the table and throw.
        if (offset + length > encodedChars.length) return "";
        int i6 = integerToBinaryStringConverter + 81;
        branchCounter = i6 % 128;
        char[] cArr;
        int i5;
        // Odd i6 starts the loop at 1 and leaves cArr[0] as '\0'; with
        // integerToBinaryStringConverter at its initial 1, i6 is 82, which is even, so decoding
        // starts at 0.
        if ((i6 % 2 != 0 ? 5 : 50) != 50) {
            cArr = new char[length];
            i5 = 1;
        } else {
            cArr = new char[length];
            i5 = 0;
        }
        for (; (i5 < length ? 80 : 6) == 80; i5++) {
            int i9 = integerToBinaryStringConverter + 73;
            branchCounter = i9 % 128;
            int i10 = i9 % 2;
            // The XOR is computed as a long; casting to int and then to char keeps only its low 16
            // bits.
            cArr[i5] = (char) (int) (encodedChars[offset + i5] ^ i5 * floatingPointToBitsHelper ^ key);
        }
        return new String(cArr);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
