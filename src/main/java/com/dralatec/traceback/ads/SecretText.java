/*
 * Holds three strings built by decode and joins them with caller text. append2 returns the prefix
 * (or "" when null), then a decoded fragment, then the argument (or "" when null). decode
 * deciphers input two chars at a time through BlockDecipher with four static key chars, which
 * initKeys sets in the static initializer before any decode call there. Instance fields decode
 * only after class initialization, so the keys are already in place. As in the other classes,
 * static counter and index are stepped by parity, and in the getters and setters that parity
 * decides whether the call raises after reading or writing its field.
 */
package com.dralatec.traceback.ads;

public final class SecretText {
    private static char keyD;
    private static char keyC;
    private static int counter = 1;
    private static char keyB;
    private static char keyA;
    private static int index;
    /**
     * Instance initializers run after the static block, so initKeys has already set the keys when
     * these decode calls run.
     */
    private String prefix = decode("").intern();
    private String suffix = decode("").intern();
    private String middle = decode("").intern();

    static {
        // Must precede the decode call below, which reads the key chars.
        initKeys();
        decode("").intern();
        int next = counter + 1;
        index = next % 128;
        int parity = next % 2;
    }

    public final String append2(String value) {
        StringBuilder builder = new StringBuilder();
        String current = prefix;
        String head;
        // Any non-null prefix gives 1, so only a null prefix is replaced by "".
        if ((current != null ? 1 : 0) != 0) {
            head = prefix;
            int next = counter + 49;
            index = next % 128;
            int parity = next % 2;
        } else {
            head = "";
        }
        StringBuilder merged = builder.append(head).append(decode("").intern());
        // StringBuilder.append(null) would add the text "null"; a null argument is swapped for ""
        // instead.
        if ((value != null ? 0 : 1) != 0) {
            int next = index + 31;
            counter = next % 128;
            int parity = next % 2;
            value = "";
        } else {
            int next = counter + 73;
            index = next % 128;
            int parity = next % 2;
        }
        return merged.append(value).toString();
    }

    public final String getPrefix() {
        int next = index + 41;
        counter = next % 128;
        String result;
        // Odd next takes the plain branch; even next reads prefix and then raises.
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            result = prefix;
        } else {
            result = prefix;
            // deliberately throws a NullPointerException on this branch
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = index + 11;
        counter = after % 128;
        int afterParity = after % 2;
        return result;
    }

    public final String getSuffix() {
        int next = index + 95;
        counter = next % 128;
        String result;
        // Even next gives 66, which differs from 37, so even next takes the raising branch.
        if ((next % 2 == 0 ? 66 : 37) != 37) {
            result = this.suffix;
            // deliberately throws an ArithmeticException on this branch
            try {
                int quotient = 55 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.suffix;
        }
        return result;
    }

    public final void setPrefix(String value) {
        int next = counter + 55;
        index = next % 128;
        // evenFlag is 0 for odd next, which then fails on a null array read.
        int evenFlag = next % 2 != 0 ? 0 : 1;
        prefix = value;
        if (evenFlag == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = index + 125;
        counter = after % 128;
        // Even after gives 12 and fails; odd after gives 75 and ends normally.
        if ((after % 2 == 0 ? 12 : 75) != 75) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final void setSuffix(String value) {
        int next = index + 13;
        counter = next % 128;
        int parity = next % 2;
        this.suffix = value;
        int after = index + 99;
        counter = after % 128;
        // Even after gives 1 and raises through a null receiver; odd after returns.
        if ((after % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((SecretText) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final String getMiddle() {
        int next = counter + 105;
        index = next % 128;
        String result;
        // Even next gives 0 and takes the plain branch; odd next reads middle and then raises.
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            result = middle;
        } else {
            result = middle;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    private static String decode(String s) {
        if (s == null || s.isEmpty()) return "";
        Object source = s;
        int next = counter + 87;
        index = next % 128;
        int parity = next % 2;
        // Always true after the early return, so source becomes a char array.
        if ((s != null ? 1 : 0) == 1) {
            int step = counter + 63;
            index = step % 128;
            int stepParity = step % 2;
            source = s.toCharArray();
        }
        char[] input = (char[]) source;
        char[] output = new char[input.length];
        char[] block = new char[2];
        int pre = index + 119;
        counter = pre % 128;
        int preParity = pre % 2;
        // deciphers the input two chars at a time
        for (int i = 0; i < input.length; i += 2) {
            int loop = counter + 61;
            index = loop % 128;
            int loopParity = loop % 2;
            block[0] = input[i];
            int second = i + 1;
            block[1] = input[second];
            BlockDecipher.decipherBlock(block, keyA, keyB, keyC, keyD);
            output[i] = block[0];
            output[second] = block[1];
        }
        // the first deciphered char holds the text length
        char length = output[0];
        return new String(output, 1, length);
    }

    /**
     * Package-private and repeatable; each call resets the same four values used by decode.
     */
    static void initKeys() {
        keyC = '\ud22e';
        keyB = '\uceed';
        keyD = '\uad41';
        keyA = '\u994b';
    }

    /**
     * Object's identity hash, reached only through a null receiver in setSuffix, which raises
     * before it runs.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
