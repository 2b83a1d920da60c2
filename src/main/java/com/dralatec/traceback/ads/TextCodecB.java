/*
 * Implements an ordered comparison that accepts negative comparison results, and supplies a label
 * decoded from a one-character encoded string through a static character table. decodeText
 * converts the encoded string to ISO-8859-1 bytes and, with flagB set, maps each byte in reverse
 * order through the table with shift added and offset subtracted; text characters are used only
 * when flagB is clear and flagA set, and int codes only when both are clear. The static counter
 * and stateA fields are rewritten on each call and shared across instances.
 */
package com.dralatec.traceback.ads;

public final class TextCodecB extends OrderedComparison {
    private static int counter = 1;
    private static boolean flagA = true;
    private static int offset = 62;
    private static int stateA = 0;
    private static boolean flagB = true;
    private static char[] charTable = {'z'};

    public TextCodecB(Expression expression1, Expression expression2, Reference2 reference) {
        super(expression1, expression2, reference);
    }

    @Override
    final boolean matchesOrder(int comparison) {
        // Only a negative comparison returns true; zero and positive values return false.
        if ((comparison < 0 ? 72 : 81) != 81) {
            int next = counter + 83;
            stateA = next % 128;
            int parity = next % 2;
            int after = stateA + 109;
            counter = after % 128;
            int afterParity = after % 2;
            return true;
        }
        return false;
    }

    @Override
    public final String getLabel() {
        int next = counter + 109;
        stateA = next % 128;
        int parity = next % 2;
        // Interning makes repeated calls return one shared String instance.
        String label = decodeText(127, null, null, "\u0081").intern();
        int after = stateA + 113;
        counter = after % 128;
        int afterParity = after % 2;
        return label;
    }

    // Decodes an encoded label through the character table.
    private static String decodeText(int shift, int[] codes, String text, String encoded) {
        try {
            Object bytesSource = encoded;
            Object textSource = text;
            int next = counter + 97;
            stateA = next % 128;
            int parity = next % 2;
            int index = 0;
            if (parity != 0) {
                try {
                    int trap = 90 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (encoded != null) {
                    bytesSource = encoded.getBytes("ISO-8859-1");
                }
            } else if (encoded != null) {
                bytesSource = encoded.getBytes("ISO-8859-1");
            }
            // bytesSource still holds null when encoded is null, so the cast succeeds and bytes is
            // null.
            byte[] bytes = (byte[]) bytesSource;
            char[] textChars = (char[]) ((text != null ? 1 : 0) == 1 ? text.toCharArray() : textSource);
            char[] table = charTable;
            int delta = offset;
            if (flagB) {
                int length = bytes.length;
                char[] out = new char[length];
                while ((index < length ? 18 : 92) != 92) {
                    // With flagB set, bytes must be non-null or bytes.length throws
                    // NullPointerException; a three-byte input fills out[0] from bytes[2].
                    out[index] = (char) (table[bytes[length - 1 - index] + shift] - delta);
                    index++;
                    int step = stateA + 13;
                    counter = step % 128;
                    int stepParity = step % 2;
                }
                return new String(out);
            }
            if (flagA) {
                int length = textChars.length;
                char[] out = new char[length];
                for (; index < length; index++) {
                    int step = counter + 71;
                    stateA = step % 128;
                    int stepParity = step % 2;
                    // Text characters are reversed like bytes, but shift is subtracted rather than
                    // added before the lookup.
                    out[index] = (char) (table[textChars[length - 1 - index] - shift] - delta);
                }
                return new String(out);
            }
            int length = codes.length;
            char[] out = new char[length];
            for (; index < length; index++) {
                out[index] = (char) (table[codes[length - 1 - index] - shift] - delta);
            }
            return new String(out);
        } catch (Throwable thrown) {
            // Checked exceptions, such as UnsupportedEncodingException from getBytes, leave
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
