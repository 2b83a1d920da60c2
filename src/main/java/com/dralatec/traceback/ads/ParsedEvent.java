/*
 * Plain holder for one parsed event, filled field by field by EventParser.parse and read by
 * EventHandler to build a TraceRecord. toString joins the value, type, source, timestamp and
 * details with decoded label strings between them.
 */
package com.dralatec.traceback.ads;

public final class ParsedEvent {
    /**
     * Public mutable fields with no checks; any of them may be left at its default if parse does
     * not set it.
     */
    public StringPairs details;
    public String source;
    private static int salt = 193;
    private static int stateIndex = 1;
    private static int stateCounter;
    public long timestamp;
    public String type;
    public String value;

    @Override
    public final String toString() {
        String text = new StringBuilder()
                .append(decodeText("", true, 11, 6, 284).intern())
                .append(this.value).append(decodeText("", true, 9, 2, 274).intern())
                .append(this.type)
                .append(decodeText("", false, 12, 3, 280).intern()).append(this.source)
                .append(decodeText("", true, 12, 12, 284).intern())
                .append(this.timestamp)
                .append(decodeText("", false, 11, 8, 279).intern()).append(this.details).toString();
        int step = stateIndex + 103;
        stateCounter = step % 128;
        return text;
    }

    // Decodes an obfuscated string constant: shift, rotate, optionally reverse.
    private static String decodeText(String encoded, boolean reverse, int length, int rotation, int offset) {
        // Null or empty input returns ""; otherwise each character is shifted by offset minus
        // salt, the array is rotated left by rotation places, and it is reversed when reverse is
        // true. For "abcde" with rotation 2 the rotation gives "cdeab", and reversing gives
        // "baedc".
        if (encoded == null || encoded.isEmpty()) return "";
        Object text = encoded;
        int step = stateIndex + 57;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 19 / 0; // always throws
        }

        if (encoded != null) {
            step = stateCounter + 73;
            stateIndex = step % 128;
            text = encoded.toCharArray();
        }

        char[] chars = (char[]) text;
        // Output size comes from length, not from the input, so the input must hold at least
        // length characters.
        char[] decoded = new char[length];
        int index = 0;
        while (index < length) {
            step = stateCounter + 35;
            stateIndex = step % 128;
            if (step % 2 == 0) {
                decoded[index] = (char) (offset >> chars[index]);
                decoded[index] >>>= salt;
                index += 106;
                continue;
            }
            // char arithmetic wraps modulo 65536, so the shift cannot overflow into other
            // characters.
            decoded[index] = (char) (chars[index] + offset);
            decoded[index] -= salt;
            index++;
        }

        if (rotation > 0) {
            step = stateCounter + 75;
            stateIndex = step % 128;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // The first rotation characters move to the end and the rest move to the front.
            int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
            step = stateCounter + 91;
            stateIndex = step % 128;
        }

        char[] result;
        if (reverse) {
            result = new char[length];
            for (int position = 0; position < length; position++) {
                result[position] = decoded[length - position - 1];
            }
        } else {
            result = decoded;
        }

        return new String(result);
    }
}
