/*
 * Reports the YouAPPi ad SDK through the AdapterFactory methods. getTag returns a label built by
 * decodeString, and getSdkClass returns the YouAPPi class. getVersion, getSdkInfo and
 * createAdapter return null on the paths that return. Each public method also steps the two static
 * counters, so any branch that tests their parity depends on the calls made before it on any
 * instance.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.youappi.sdk.YouAPPi;

import java.io.UnsupportedEncodingException;

public final class AdProvider implements AdapterFactory {

    // Counters that drive the opaque branch conditions below
    private static int branchState;
    private static int branchSeed = 1;
    /**
     * Source chars for decodeString; params[0] and params[1] pick the slice copied out, so offset
     * plus length must fit inside this array or arraycopy throws.
     */
    private static char[] table = {};

    @Override
    public final String getTag() throws UnsupportedEncodingException {
        int step = branchSeed + 37;
        branchState = step % 128;
        // Both arms pass the same arguments, so the label does not depend on the counter parity;
        // intern returns the pooled instance of the result.
        String intern = ((step % 2 != 0 ? 48 : 87) != 48
                ? decodeString("", true, new int[]{})
                : decodeString("", true, new int[]{})).intern();
        int nextStep = branchState + 67;
        branchSeed = nextStep % 128;
        int parity = nextStep % 2;
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        int step = branchState + 71;
        branchSeed = step % 128;
        Class<YouAPPi> sdkClass;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            sdkClass = YouAPPi.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            sdkClass = YouAPPi.class;
        }
        int nextStep = branchSeed + 95;
        branchState = nextStep % 128;
        int parity = nextStep % 2;
        return sdkClass;
    }

    /**
     * Turns a slice of table into text in four stages: a running-difference pass keyed by the
     * bytes of str, an optional left rotation, an optional reversal, and a final subtraction of
     * params[2] from each char. A non-empty params must hold at least four entries: offset,
     * length, shift and rotation.
     */
    private static String decodeString(String str, boolean reverse, int[] params) throws UnsupportedEncodingException {
        // An empty params array returns before any counter is changed or table is read.
        if (params.length == 0) return "";
        Object source = str;
        int step = branchState + 35;
        branchSeed = step % 128;
        int parity = step % 2;
        if ((str != null ? 80 : 84) == 80) {
            // ISO-8859-1 gives one byte per char, so bits[pos] lines up with chunk[pos]; str must
            // be at least length chars long.
            source = str.getBytes("ISO-8859-1");
            int nextStep = branchSeed + 121;
            branchState = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        byte[] bits = (byte[]) source;
        int index = 0;
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] alphabet = table;
        char[] chunk = new char[length];
        System.arraycopy(alphabet, offset, chunk, 0, length);
        char[] decoded;
        if (bits != null) {
            decoded = new char[length];
            int pos = 0;
            char previous = '\0';
            // Each output char is twice the table char, plus one when the matching byte equals 1,
            // minus the previous output char; e.g. chunk {50, 60} with bytes {0, 1} gives 100,
            // then 121 - 100 = 21.
            while ((pos < length ? 1 : 0) != 0) {
                int loopStep = branchSeed + 37;
                branchState = loopStep % 128;
                int loopParity = loopStep % 2;
                if ((bits[pos] == 1 ? 0 : 1) != 0) {
                    decoded[pos] = (char) ((chunk[pos] << 1) - previous);
                } else {
                    int oddStep = branchState + 49;
                    branchSeed = oddStep % 128;
                    int oddParity = oddStep % 2;
                    decoded[pos] = (char) ((chunk[pos] << 1) + 1 - previous);
                }
                previous = decoded[pos];
                pos++;
                int endStep = branchSeed + 99;
                branchState = endStep % 128;
                int endParity = endStep % 2;
            }
        } else {
            // A null str leaves no byte mask, so the copied slice passes through unchanged.
            decoded = chunk;
        }
        if ((rotation > 0 ? 0 : 69) == 0) {
            int rotateStep = branchState + 17;
            branchSeed = rotateStep % 128;
            if (rotateStep % 2 == 0) {
                char[] rotated = new char[length];
                System.arraycopy(decoded, 1, rotated, 1, length);
                System.arraycopy(rotated, 1, decoded, length - rotation, rotation);
                System.arraycopy(rotated, rotation, decoded, 0, length >> rotation);
            } else {
                // Rotates left by rotation places, which must not exceed length: for length 5 and
                // rotation 2, abcde becomes cdeab.
                char[] rotated = new char[length];
                System.arraycopy(decoded, 0, rotated, 0, length);
                int split = length - rotation;
                System.arraycopy(rotated, 0, decoded, split, rotation);
                System.arraycopy(rotated, rotation, decoded, 0, split);
            }
        }
        char[] result;
        // Reads decoded from the back while filling result from the front, so abc becomes cba.
        if (reverse) {
            result = new char[length];
            int pos = 0;
            while (pos < length) {
                result[pos] = decoded[length - pos - 1];
                pos++;
                int reverseStep = branchState + 11;
                branchSeed = reverseStep % 128;
                int reverseParity = reverseStep % 2;
            }
        } else {
            result = decoded;
        }
        // Applies only for a positive shift; a shift of 1 turns b into a.
        if ((shift > 0 ? 1 : 0) == 1) {
            for (; index < length; index++) {
                result[index] -= params[2];
            }
        }
        return new String(result);
    }

    @Override
    public final String getVersion() {
        int step = branchSeed + 57;
        branchState = step % 128;
        int parity = step % 2;
        int nextStep = branchSeed + 17;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        int step = branchSeed + 19;
        branchState = step % 128;
        if ((step % 2 != 0 ? 62 : 41) == 62) {
            try {
                ((AdProvider) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int nextStep = branchState + 95;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 == 0 ? 10 : 75) != 10) {
            return null;
        }
        try {
            int zero = 74 / 0;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final ScriptBridge createAdapter(IAgent iAgent) {
        int step = branchState + 117;
        branchSeed = step % 128;
        int parity = step % 2;
        int nextStep = branchSeed + 9;
        branchState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            // No ScriptBridge is built for the agent; the caller receives null.
            return null;
        }
        try {
            ((AdProvider) null).superHashCode();
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Invoked on a null receiver to raise a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }
}
