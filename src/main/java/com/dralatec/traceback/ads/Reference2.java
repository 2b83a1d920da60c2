/*
 * Holds a context text and a position within it. Instances come only from create, which returns
 * null unless TracebackCore reports test mode, so callers must accept a null reference.
 */
package com.dralatec.traceback.ads;

public final class Reference2 {
    private String text;
    private int index;
    private static long seed = 8375192902142242743L;

    public static Reference2 create(String contextText, int position) {
        if (!TracebackCore.getInstance().isTestMode()) {
            return null;
        }
        return new Reference2(contextText, position);
    }

    private Reference2(String contextText, int position) {
        text = contextText;
        index = position;
    }

    public final int getIndex() {
        return index;
    }

    @Override
    public final String toString() {
        String result = text + decodeText("").intern() + index;
        return result;
    }

    /** Decodes an obfuscated string constant; the first character is the per-string key. */
    private static String decodeText(String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] input = encoded == null ? null : encoded.toCharArray();
        char keyChar = input[0];
        char[] resultChars = new char[input.length - 1];
        {
            int idx = 1;
            boolean cond = idx < input.length;
            while (cond) {
                // Each character after the first is XORed with its index times the first character
                // and with seed. The cast to char keeps only the low 16 bits of that long result.
                resultChars[idx - 1] = (char) (input[idx] ^ (idx * keyChar) ^ seed);
                idx++;
                cond = idx < input.length;
            }
        }
        return new String(resultChars);
    }
}
