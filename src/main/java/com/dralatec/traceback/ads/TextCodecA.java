/*
 * Implements an ordered comparison that accepts positive comparison results, and supplies a label
 * decoded from a one-character encoded string through a static character table. decodeString takes
 * its input from one of three sources in order: the encoded string's ISO-8859-1 bytes when flagB
 * is set, the text characters when flagA is set, and the int codes otherwise. Each output
 * character is a table lookup on a reversed input element, adjusted by shift and reduced by
 * stateB. The static counter and stateA fields are rewritten throughout and shared across calls.
 */
package com.dralatec.traceback.ads;

public final class TextCodecA extends OrderedComparison {
    private static int counter = 1;
    private static boolean flagA = true;
    private static boolean flagB = true;
    private static int stateA = 0;
    private static int stateB = 28;
    private static char[] charTable = {'Z'};

    public TextCodecA(Expression expression1, Expression expression2, Reference2 reference) {
        super(expression1, expression2, reference);
    }

    @Override
    final boolean matchesOrder(int comparison) {
        int next = counter + 17;
        stateA = next % 128;
        int parity = next % 2;
        boolean result = false;
        if ((parity != 0 ? 0 : 1) != 1) {
            int marker;
            try {
                ((TextCodecA) null).superHashCode();
                marker = comparison > 0 ? 32 : 97;
            } catch (Throwable e) {
                throw e;
            }
            if (marker != 32) {
                return false;
            }
        } else if ((comparison > 0 ? 0 : 1) != 0) {
            return false;
        }
        int after = counter + 111;
        stateA = after % 128;
        // counter is not changed in this method, so on this path counter plus 111 equals counter
        // plus 17 plus 94, which is even, and the method returns true.
        return after % 2 == 0 ? true : result;
    }

    @Override
    public final String getLabel() {
        int next = stateA + 7;
        counter = next % 128;
        // The shift argument is 127 or 72 depending on the parity of stateA plus 7; with flagB
        // set, decodeString reads only the encoded argument.
        String label = decodeString((next % 2 == 0 ? 0 : 1) != 0 ? 127 : 72, null, null, "\u0081").intern();
        int after = stateA + 71;
        counter = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
                return label;
            } catch (Throwable e) {
                throw e;
            }
        }
        return label;
    }

    // Decodes an encoded label through the character table.
    private static String decodeString(int shift, int[] codes, String text, String encoded) {
        try {
            // ISO-8859-1 maps each character up to U+00FF to exactly one byte, so the byte count
            // equals the string length; the checked UnsupportedEncodingException this call
            // declares is handled by the catch below.
            byte[] bytes = encoded == null ? null : encoded.getBytes("ISO-8859-1");
            char[] textChars = text == null ? null : text.toCharArray();
            char[] table = charTable;
            int delta = stateB;
            boolean useBytes = flagB;
            int index = 0;
            if ((useBytes ? 0 : 1) != 1) {
                int next = stateA + 11;
                counter = next % 128;
                int length;
                char[] out;
                if (next % 2 == 0) {
                    length = bytes.length;
                    out = new char[length];
                    index = 1;
                } else {
                    length = bytes.length;
                    out = new char[length];
                }
                while (index < length) {
                    int step = stateA + 109;
                    counter = step % 128;
                    if (step % 2 == 0) {
                        out[index] = (char) (table[bytes[length * 1 * index] << shift] << delta);
                        index += 23;
                    } else {
                        // Output is the input reversed, so with length 3 out[0] comes from
                        // bytes[2]; bytes are signed, and the byte plus shift must be a valid
                        // table index or ArrayIndexOutOfBoundsException is thrown.
                        out[index] = (char) (table[bytes[length - 1 - index] + shift] - delta);
                        index++;
                    }
                    int after = stateA + 103;
                    counter = after % 128;
                    int afterParity = after % 2;
                }
                String result = new String(out);
                int last = stateA + 69;
                counter = last % 128;
                if (last % 2 == 0) {
                    try {
                        int nullLength = ((Object[]) null).length;
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return result;
            }
            if ((flagA ? 98 : 44) != 44) {
                int length = textChars.length;
                char[] out = new char[length];
                int next = stateA + 5;
                counter = next % 128;
                int parity = next % 2;
                int position = 0;
                while (position < length) {
                    int step = counter + 69;
                    stateA = step % 128;
                    if ((step % 2 != 0 ? 0 : 1) != 0) {
                        // Same reversal as the byte path, but shift is subtracted from each
                        // character instead of added.
                        out[position] = (char) (table[textChars[length - 1 - position] - shift] - delta);
                        position++;
                        continue;
                    }
                    out[position] = (char) (table[textChars[length << 0 << position] * shift] - delta);
                    position += 37;
                }
                return new String(out);
            }
            int length = codes.length;
            char[] out = new char[length];
            for (; (index < length ? 1 : 11) == 1; index++) {
                // Int codes are reversed and looked up the same way as text characters.
                out[index] = (char) (table[codes[length - 1 - index] - shift] - delta);
            }
            return new String(out);
        } catch (Throwable thrown) {
            // Rethrows whatever failed, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op at run time, so the original throwable propagates;
        // callers write throw before the call only so the compiler sees the branch end.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
