/*
 * Holds two AdapterFactory implementations for Smaato. SmaatoSdkAdapter reports the SmaatoSdk
 * class and builds a Trackers.SmaatoSdkTracker, while SmaatoBannerAdapter reports the Values class
 * and builds a Trackers.SmaatoBannerTracker. Each nested class keeps its own counter and
 * shadowCounter pair and its own string decoder: decode is a reversed table lookup, and
 * formatBuffer is a grid-based pair cipher. Every tag, info, version and tracker-name string
 * passes through one of these decoders and is then interned. Each method advances its class's
 * counters modulo 128, and their parity steers which branch runs.
 */
package com.dralatec.traceback.ads;

import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.soma.bannerutilities.constant.Values;
import com.dralatec.traceback.IAgent;

public final class SmaatoAdapters {
    public static final class SmaatoSdkAdapter implements AdapterFactory {
        // Counters that only steer the control-flow obfuscation branches.
        private static int counter = 1;

        /**
         * A lookup table indexed by an encoded value shifted by offset. The char found there,
         * minus charOffset, becomes one output char.
         */
        private static char[] alphabet = {};

        /**
         * Subtracted from every char looked up in alphabet.
         */
        private static int charOffset = 296;

        private static int shadowCounter = 0;

        /**
         * When set, decode reads byteSource. Otherwise useChars selects charSource, and if both
         * flags are clear decode reads codes.
         */
        private static boolean useBytes = true;

        private static boolean useChars = true;

        @Override
        public final String getTag() {
            int step = SmaatoSdkAdapter.counter + 3;
            SmaatoSdkAdapter.shadowCounter = step % 128;
            String tag;
            if ((step % 2 != 0 ? 16 : 80) != 80) {
                // The parity of step picks the table offset: an odd step uses 2 and an even step
                // uses 127. At the initial counter of 1, step is 4, so the offset is 127.
                tag = decode(2, null, null, "").intern();
            } else {
                tag = decode(127, null, null, "").intern();
            }
            int next = SmaatoSdkAdapter.shadowCounter + 109;
            SmaatoSdkAdapter.counter = next % 128;
            if ((next % 2 == 0 ? 98 : 23) != 98) {
                return tag;
            }
            try {
                int length = ((Object[]) null).length;
                return tag;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public final Class getSdkClass() {
            int refactor = SmaatoSdkAdapter.counter + 103;
            SmaatoSdkAdapter.shadowCounter = refactor % 128;
            int parity = refactor % 2;
            int refactor2 = SmaatoSdkAdapter.shadowCounter + 121;
            SmaatoSdkAdapter.counter = refactor2 % 128;
            int parity2 = refactor2 % 2;
            return SmaatoSdk.class;
        }

        @Override
        public final AdapterInfo getSdkInfo() {
            // Both the SDK name and the version are decoded with offset 127 and no codes or chars
            // source.
            AdapterInfo adapterInfo = new AdapterInfo(decode(127, null, null, "").intern(), decode(127, null, null, "").intern());
            int step = SmaatoSdkAdapter.counter + 91;
            SmaatoSdkAdapter.shadowCounter = step % 128;
            int parity = step % 2;
            return adapterInfo;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            // The tracker's name is decoded with the same offset, 127, as the info and version
            // strings.
            Trackers.SmaatoSdkTracker smaatoSdkTracker = new Trackers.SmaatoSdkTracker(decode(127, null, null, "").intern(), agent);
            int step = SmaatoSdkAdapter.counter + 59;
            SmaatoSdkAdapter.shadowCounter = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 0) {
                ((SmaatoSdkAdapter) null).superHashCode();
                return smaatoSdkTracker;
            } else {
                return smaatoSdkTracker;
            }
        }

        @Override
        public final String getVersion() {
            int step = SmaatoSdkAdapter.shadowCounter + 37;
            SmaatoSdkAdapter.counter = step % 128;
            int parity = step % 2;
            String intern = decode(127, null, null, "").intern();
            int next = SmaatoSdkAdapter.counter + 119;
            SmaatoSdkAdapter.shadowCounter = next % 128;
            if ((next % 2 != 0 ? 'L' : 31) != 31) {
                ((SmaatoSdkAdapter) null).superHashCode();
                return intern;
            }
            return intern;
        }

        // Decodes an obfuscated string by looking its characters up in the alphabet table.
        private static String decode(int offset, int[] codes, String charSource, String byteSource) {
            try {
                Object source = charSource;
                // Encoding as ISO-8859-1 gives exactly one byte per char; the checked encoding
                // exception is caught by the outer catch.
                byte[] bytes = (byte[]) ((byteSource != null ? 29 : 48) == 29 ? byteSource.getBytes("ISO-8859-1") : byteSource);
                if (charSource != null) {
                    int step = shadowCounter + 119;
                    counter = step % 128;
                    if (step % 2 == 0) {
                        source = charSource.toCharArray();
                        int length = ((Object[]) null).length;
                    } else {
                        source = charSource.toCharArray();
                    }
                }
                char[] chars = (char[]) source;
                char[] table = alphabet;
                int shift = charOffset;
                int index = 0;
                if (useBytes) {
                    int step = shadowCounter + 27;
                    counter = step % 128;
                    char[] result;
                    int length;
                    int position;
                    if ((step % 2 == 0 ? 67 : 18) != 18) {
                        length = bytes.length;
                        result = new char[length];
                        position = 1;
                    } else {
                        length = bytes.length;
                        result = new char[length];
                        position = 0;
                    }
                    while ((position < length ? 86 : 15) != 15) {
                        // Reads the bytes back to front, so output position 0 takes the last byte.
                        // For bytes {a, b, c}, position 0 reads bytes[2]. Bytes are signed, so
                        // values above 127 arrive negative before offset is added.
                        result[position] = (char) (table[bytes[length - 1 - position] + offset] - shift);
                        position++;
                        int loopStep = counter + 63;
                        shadowCounter = loopStep % 128;
                    }
                    String decoded = new String(result);
                    int next = shadowCounter + 59;
                    counter = next % 128;
                    if (next % 2 == 0) {
                        ((SmaatoSdkAdapter) null).superHashCode();
                        return decoded;
                    }
                    return decoded;
                }
                if (useChars) {
                    int step = counter + 105;
                    shadowCounter = step % 128;
                    int parity = step % 2;
                    int length = chars.length;
                    char[] result = new char[length];
                    for (; index < length; index++) {
                        // On the char path offset is subtracted from the index rather than added,
                        // and the input is still read in reverse.
                        result[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
                    }
                    return new String(result);
                }
                int length = codes.length;
                char[] result = new char[length];
                for (int position = 0; (position < length ? 1 : 0) == 1; position++) {
                    // The codes path mirrors the char path: the input is read in reverse, offset
                    // is subtracted, and charOffset is removed from each looked-up char.
                    result[position] = (char) (table[codes[length - 1 - position] - offset] - shift);
                }
                return new String(result);
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable propagates as it is.
            // The RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static final class SmaatoBannerAdapter implements AdapterFactory {
        private static int counter = 1;

        // Side length of the cipher grid.
        private static char gridSize = '\005';

        private static char[] alphabet = {};

        private static int shadowCounter = 0;

        @Override
        public final String getTag() {
            int step = SmaatoBannerAdapter.shadowCounter + 31;
            SmaatoBannerAdapter.counter = step % 128;
            int parity = step % 2;
            // The tag is decoded with length 47 and key 89.
            String intern = formatBuffer(47, (byte) 89, "").intern();
            int next = SmaatoBannerAdapter.counter + 73;
            SmaatoBannerAdapter.shadowCounter = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return intern;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return intern;
        }

        @Override
        public final Class getSdkClass() {
            int step = SmaatoBannerAdapter.counter + 69;
            SmaatoBannerAdapter.shadowCounter = step % 128;
            int parity = step % 2;
            Class<Values> sdkClass = Values.class;
            int next = SmaatoBannerAdapter.counter + 91;
            SmaatoBannerAdapter.shadowCounter = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                return sdkClass;
            }
            try {
                ((SmaatoBannerAdapter) null).superHashCode();
                return sdkClass;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public final AdapterInfo getSdkInfo() {
            // The SDK name is decoded with length 17 and key 53, and the version with length 3 and
            // key 0.
            AdapterInfo adapterInfo = new AdapterInfo(formatBuffer(17, (byte) 53, "").intern(), formatBuffer(3, (byte) 0, "").intern());
            int next = SmaatoBannerAdapter.shadowCounter + 7;
            SmaatoBannerAdapter.counter = next % 128;
            int parity = next % 2;
            return adapterInfo;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            Trackers.SmaatoBannerTracker smaatoBannerTracker = new Trackers.SmaatoBannerTracker(formatBuffer(6, (byte) 106, "").intern(), agent);
            int next = SmaatoBannerAdapter.shadowCounter + 63;
            SmaatoBannerAdapter.counter = next % 128;
            if ((next % 2 == 0 ? 19 : 5) != 5) {
                ((SmaatoBannerAdapter) null).superHashCode();
                return smaatoBannerTracker;
            }
            return smaatoBannerTracker;
        }

        @Override
        public final String getVersion() {
            int length;
            int key;
            int step = SmaatoBannerAdapter.counter + 31;
            SmaatoBannerAdapter.shadowCounter = step % 128;
            // An even step picks length 6 and key 106, matching createAdapter's tracker name, and
            // an odd step picks 83 and 96. At the initial shadowCounter of 0, step is 32, which is
            // even, so the result is the 6-char string.
            if ((step % 2 != 0 ? 'X' : 'G') != 'G') {
                length = 83;
                key = 96;
            } else {
                length = 6;
                key = 106;
            }
            String intern = formatBuffer(length, (byte) key, "").intern();
            int next = SmaatoBannerAdapter.shadowCounter + 75;
            SmaatoBannerAdapter.counter = next % 128;
            int parity = next % 2;
            return intern;
        }

        // Decodes an obfuscated string with a grid-based character pair cipher.
        private static String formatBuffer(int length, byte key, String source) {
            // Returns early on a null or empty source, before any counter is touched.
            if (source == null || source.isEmpty()) return "";
            Object chars = source;
            if (source != null) {
                int step = shadowCounter + 123;
                counter = step % 128;
                if ((step % 2 == 0 ? 91 : 48) != 91) {
                    chars = source.toCharArray();
                } else {
                    chars = source.toCharArray();
                    int nullLength = ((Object[]) null).length;
                }
            }
            char[] charArray = (char[]) chars;
            char[] table = alphabet;
            char size = gridSize;
            // The output is sized by the requested length, not by the source's length.
            char[] result = new char[length];
            // With an odd length, the last char is decoded on its own by subtracting key, and
            // length is reduced by one so the pair loop sees an even count. For length 7,
            // result[6] is charArray[6] - key and the pairs are (0,1), (2,3) and (4,5).
            if (length % 2 != 0) {
                int step = shadowCounter + 73;
                counter = step % 128;
                if ((step % 2 == 0 ? 11 : 43) != 11) {
                    length--;
                    result[length] = (char) (charArray[length] - key);
                } else {
                    length += 120;
                    result[length] = (char) (charArray[length] / key);
                }
            }
            if (length > 1) {
                for (int first = 0; (first < length ? 1 : 0) != 0; first += 2) {
                    char firstChar = charArray[first];
                    int second = first + 1;
                    char secondChar = charArray[second];
                    // A repeated char cannot be placed as two distinct grid cells, so the pair is
                    // decoded by shifting each char instead of by a grid lookup.
                    if (firstChar == secondChar) {
                        int step = counter + 101;
                        shadowCounter = step % 128;
                        if ((step % 2 != 0 ? 24 : 17) != 17) {
                            result[first] = (char) (firstChar * key);
                            result[second] = (char) (secondChar + key);
                        } else {
                            result[first] = (char) (firstChar - key);
                            result[second] = (char) (secondChar - key);
                        }
                    } else {
                        // Each char of the pair is turned into a row and a column for the given
                        // grid size.
                        int rowIndex = CharCipher.rowIndex(firstChar, size);
                        int colIndex = CharCipher.colIndex(firstChar, size);
                        int rowIndex2 = CharCipher.rowIndex(secondChar, size);
                        int colIndex2 = CharCipher.colIndex(secondChar, size);
                        // When both chars share a column, each row index is wrapped and the column
                        // is kept.
                        if (colIndex == colIndex2) {
                            int step = shadowCounter + 67;
                            counter = step % 128;
                            int parity = step % 2;
                            int wrappedRow = CharCipher.wrapIndex(rowIndex, size);
                            int wrappedRow2 = CharCipher.wrapIndex(rowIndex2, size);
                            int combined = CharCipher.combineIndex(wrappedRow, colIndex, size);
                            int combined2 = CharCipher.combineIndex(wrappedRow2, colIndex2, size);
                            result[first] = table[combined];
                            result[second] = table[combined2];
                        } else if ((rowIndex == rowIndex2 ? '8' : 22) != 22) {
                            int step = shadowCounter + 69;
                            counter = step % 128;
                            int parity = step % 2;
                            int wrappedCol = CharCipher.wrapIndex(colIndex, size);
                            int wrappedCol2 = CharCipher.wrapIndex(colIndex2, size);
                            int combined = CharCipher.combineIndex(rowIndex, wrappedCol, size);
                            int combined2 = CharCipher.combineIndex(rowIndex2, wrappedCol2, size);
                            result[first] = table[combined];
                            result[second] = table[combined2];
                        } else {
                            // Otherwise the columns are swapped: (r1, c1) and (r2, c2) become
                            // table[(r1, c2)] and table[(r2, c1)].
                            int combined = CharCipher.combineIndex(rowIndex, colIndex2, size);
                            int combined2 = CharCipher.combineIndex(rowIndex2, colIndex, size);
                            result[first] = table[combined];
                            result[second] = table[combined2];
                        }
                    }
                }
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

}
