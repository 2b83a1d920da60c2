/*
 * Assembles a lookup string from a prefix, three parts and an optional suffix token from
 * ServiceHub, joined by separator strings decoded at runtime. Each nested subclass fixes the first
 * and third parts to constants made by its own decoder and takes only the prefix and second part
 * from callers. buildKey reads the suffix on every call, and buildNormalizedKey post-processes
 * that result by string replacement.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

public class LookupKey {

    private static int[] cipherKey = {};

    private String prefix;
    private String secondPart;
    private String firstPart;
    private String thirdPart;
    private boolean useSeparator;

    LookupKey(String prefix, String firstPart, String secondPart, String thirdPart, byte b) {
        this(prefix, firstPart, secondPart, thirdPart);
    }

    private LookupKey(String prefix, String firstPart, String secondPart, String thirdPart) {
        this.prefix = prefix;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;

        this.useSeparator = true;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final String getSecondPart() {
        return secondPart;
    }

    // Turns off the suffix section that buildKey would otherwise insert.
    public final void toggleSeparator() {
        useSeparator = false;
    }

    public final String buildKey() {
        String keyString = decodeChars(new int[]{}, 9).intern();
        // The suffix is fetched on each call, not cached; a null or empty value skips its section
        // even when useSeparator is set.
        String token = ServiceHub.getInstance().getSuffix();

        if (useSeparator) {
            if (!TextUtils.isEmpty(token)) {
                keyString += decodeChars(new int[]{}, 4).intern() + token + decodeChars(new int[]{}, 1).intern();
            }
        }

        // The order is fixed as prefix, firstPart, secondPart, thirdPart, with a decoded separator
        // between each; a null part is appended as the text null by string concatenation.
        keyString += prefix + decodeChars(new int[]{}, 1).intern() + firstPart + decodeChars(new int[]{}, 5).intern() + secondPart + decodeChars(new int[]{}, 1).intern() + thirdPart;
        return keyString;
    }

    public final String buildNormalizedKey() {
        // String.replace swaps every occurrence across the whole key, including inside the prefix
        // and parts, not just in the separators.
        return buildKey().replace(decodeChars(new int[]{}, 1).intern(), decodeChars(new int[]{}, 1).intern());
    }

    // Decodes an obfuscated string constant packed two chars per int.
    private static String decodeChars(int[] cipher, int len){
        // Each pair of ints holds four chars, high 16 bits before low, which Blowfish.cryptBlock
        // transforms and which are copied out in order. cipher must have an even length, and len
        // trims the padded result: two ints give four chars, and len 3 keeps the first three.
        if (cipher.length == 0) return "";
        char[] text = new char[4];
        char[] charCipher = new char[cipher.length << 1];
        int[] key = cipherKey.clone();

        for (int ii = 0; ii < cipher.length; ii += 2) {
            text[0] = (char) (cipher[ii] >> 16);
            text[1] = (char) cipher[ii];
            int t = ii + 1;
            text[2] = (char) (cipher[t] >> 16);
            text[3] = (char) cipher[t];
            Blowfish.cryptBlock(text, key, false);
            int i = ii << 1;
            charCipher[i] = text[0];
            charCipher[i + 1] = text[1];
            charCipher[i + 2] = text[2];
            charCipher[i + 3] = text[3];
        }
        return new String(charCipher, 0, len);
    }
    public static final class PairCipherLookupKey extends LookupKey {
        private static char pairKey = 3;

        private static char[] pairTable = {};

        /**
         * Callers supply only prefix and secondPart; the two decoded constants become firstPart
         * and thirdPart.
         */
        public PairCipherLookupKey(String prefix, String secondPart) {
            super(prefix, decodePairs(4, (byte) 44,"").intern(), secondPart, decodePairs(8, (byte) 51,"").intern(), (byte) 0);
        }

        // Decodes an obfuscated string constant two chars at a time.
        private static String decodePairs(int len, byte lift, String code) {
            if (code == null || code.isEmpty()) return "";
            char[] ca = code != null ? code.toCharArray() : null;

            final char[] p = pairTable;
            final char k = pairKey;
            final char[] out = new char[len];
            // An odd length decodes the last char by subtracting lift alone and shortens len so
            // that the loop sees only whole pairs; for example, len 5 pairs indices 0-3 and
            // handles index 4 here.
            if (len % 2 != 0) {
                out[len - 1] = (char) (ca[len - 1] - lift);
                --len;
            }
            if (len > 1) {
                for (int i = 0; i < len; i += 2) {
                    char a = ca[i], b = ca[i + 1];
                    // Equal chars skip the table, and both are shifted down by lift.
                    if (a == b) {
                        out[i] = (char) (a - lift);
                        out[i + 1] = (char) (b - lift);
                        continue;
                    }
                    // Each char is located by row and column through CharCipher. A shared column
                    // shifts both rows, a shared row shifts both columns, and otherwise each char
                    // takes its own row with the other char's column.
                    int r1 = CharCipher.rowIndex(a, k);
                    int c1 = CharCipher.colIndex(a, k);
                    int r2 = CharCipher.rowIndex(b, k);
                    int c2 = CharCipher.colIndex(b, k);
                    if (c1 == c2) {
                        r1 = CharCipher.shiftIndex(r1, k);
                        r2 = CharCipher.shiftIndex(r2, k);
                        int i1 = CharCipher.shiftIndexWith(r1, c1, k);
                        int i2 = CharCipher.shiftIndexWith(r2, c2, k);
                        out[i] = p[i1];
                        out[i + 1] = p[i2];
                    } else if (r1 == r2) {
                        c1 = CharCipher.shiftIndex(c1, k);
                        c2 = CharCipher.shiftIndex(c2, k);
                        r1 = CharCipher.shiftIndexWith(r1, c1, k);
                        r2 = CharCipher.shiftIndexWith(r2, c2, k);
                        out[i] = p[r1];
                        out[i + 1] = p[r2];
                    } else {
                        int i1 = CharCipher.shiftIndexWith(r1, c2, k);
                        int i2 = CharCipher.shiftIndexWith(r2, c1, k);
                        out[i] = p[i1];
                        out[i + 1] = p[i2];
                    }
                }
            }
            return new String(out);
        }
    }

    public static final class XorLookupKey extends LookupKey {
        private static long xorKey = 4863034974117964232L;

        public XorLookupKey(String prefix, String secondPart) {
            super(prefix, decodeXor("").intern(), secondPart, decodeXor("").intern(), (byte) 0);
        }

        // Decodes an obfuscated string constant; the first char is the key.
        private static String decodeXor(String code) {
            // The first char is the key and is not output, so a code of length n yields n-1 chars.
            // Each is XORed with its position times that key and with xorKey, and the char cast
            // keeps the low 16 bits.
            if (code == null || code.isEmpty()) return "";
            char[] text = (code == null) ? null : code.toCharArray();
            char k = (text)[0];
            char[] out = new char[text.length - 1];
            for (int ii = 1; ii < text.length; ii++) {
                out[ii - 1] = (char) (text[ii] ^ (ii * k) ^ xorKey);
            }
            return new String(out);
        }
    }

    public static final class PackedLookupKey extends LookupKey {
        private static byte[] byteTable = {};

        private static short[] shortTable;

        private static int baseIndex = 1259990521;
        private static int charBase = 539124642;
        private static int offset = 48;

        public PackedLookupKey(String prefix, String secondPart) {
            super(prefix, decodePacked(-1259990521, -539124525, (short) 70, (byte) 0, -49).intern(), secondPart, decodePacked(-1259990519, -539124536, (short) -6, (byte) 0, -49).intern(), (byte) 0);
        }

        // Decodes an obfuscated string constant stored as char deltas.
        private static String decodePacked(int idx, int offInput, short inc, byte mask, int rawLen) {
            if (byteTable.length == 0) return "";
            final StringBuilder sb = new StringBuilder();
            // rawLen plus offset gives the length, and a sum of -1 reads it from the table
            // instead. Both constructor calls pass -49, so -49 + 48 = -1 takes that path, and
            // their idx values cancel baseIndex to give table positions 0 and 2.
            int len = rawLen + offset;
            boolean bFlag = len == -1;

            if (bFlag) {
                len = byteTable != null ? (byte) (byteTable[baseIndex + idx] + offset) : (short) (shortTable[baseIndex + idx] + offset);
            }
            if (len > 0) {
                // The first char comes from offInput + charBase. Each later char adds a table
                // delta, plus inc and XORed with mask, to the previous char, reading the table
                // backwards from p.
                int p = idx + len - 2 + baseIndex + (bFlag ? 1 : 0);
                char cur = (char) (offInput + charBase);
                sb.append(cur);
                for (int m = 1; m < len; ++m) {
                    short delta = byteTable != null ? (byte) (byteTable[p] + inc) : (short) (shortTable[p] + inc);
                    p--;
                    cur += delta ^ mask;
                    sb.append(cur);
                }
            }
            return sb.toString();
        }
    }

    public static final class SwappedLookupKey extends LookupKey {
        private static char charA = 0xCEA8;
        private static char charB = 0x39F9;
        private static char charC = 0xCF6;
        private static char charD = 0xECFA;

        public SwappedLookupKey(String prefix, String secondPart) {
            super(prefix, decodeSwapped("").intern(), secondPart, decodeSwapped("").intern(), (byte) 0);
        }

        // Decodes an obfuscated string constant; the first decoded char is the length.
        private static String decodeSwapped(String code) {
            if (code == null || code.isEmpty()) return "";
            char[] text = code != null ? code.toCharArray() : null;
            char[] out = new char[text.length];
            int len = text.length;

            char[] blk = new char[2];
            // Chars are deciphered two at a time with the four static chars as the key, so the
            // input must have an even length.
            for (int i = 0; i < len; i += 2) {
                blk[0] = text[i];
                blk[1] = text[i + 1];
                BlockDecipher.decipherBlock(blk, charB, charD, charC, charA);
                out[i] = blk[0];
                out[i + 1] = blk[1];
            }

            // The first deciphered char is a count, not text: a value of 3 returns out[1] through
            // out[3].
            char o = out[0];
            return new String(out, 1, o);
        }
    }
}
