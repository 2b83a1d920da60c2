/*
 * Wraps one evaluated value and reads it as a truth value or a number, branching on its runtime
 * type. It also carries three chainable flags (negated, forced, lenient) that callers set and read
 * back; the conversions here ignore them. toString puts a delimiter from decode around string
 * values.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

public final class EvalResult {
    private Object value;
    private boolean negated;
    private boolean forced;
    private boolean lenient;

    public EvalResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * Zero numbers, empty strings and null are false. Any other non-null type is true, so a
     * Boolean-free object such as an empty list counts as true.
     */
    public boolean asBoolean() {
        if (this.value == null) {
            // null is always false
            return false;
        }

        if (this.value instanceof Boolean) {
            return (Boolean) this.value;
        } else if (this.value instanceof Integer) {
            return ((Integer) this.value != 0);
        } else if (this.value instanceof Long) {
            return ((Long) this.value != 0);
        } else if (this.value instanceof Double) {
            // NaN compares unequal to 0.0, so a NaN value is true.
            return ((Double) this.value != 0.0);
        } else if (this.value instanceof String) {
            String s = (String) this.value;
            return !TextUtils.isEmpty(s);
        } else {
            return true;
        }
    }

    /**
     * Gives null for Boolean, String or any other type, so callers must check for null before
     * using the result.
     */
    public Number asNumber() {
        if (this.value instanceof Integer) {
            return (Integer) this.value;
        } else if (this.value instanceof Long) {
            return (Long) this.value;
        } else if (this.value instanceof Double) {
            return (Double) this.value;
        }

        return null;
    }

    public boolean isNegated() {
        return this.negated;
    }

    /**
     * Each flag method returns this so calls can chain; force and makeLenient can only set their
     * flag, never clear it.
     */
    public EvalResult setNegated(boolean negated) {
        this.negated = negated;
        return this;
    }

    public boolean isForced() {
        return this.forced;
    }

    public EvalResult force() {
        this.forced = true;
        return this;
    }

    public boolean isLenient() {
        return this.lenient;
    }

    public EvalResult makeLenient() {
        this.lenient = true;
        return this;
    }

    @Override
    public String toString() {
        if (this.value instanceof String) {
            // The same decoded delimiter goes before and after the string.
            return decode("\uc001\u95b3").intern() + this.value + decode("\uc001\u95b3").intern();
        } else {
            // String concatenation turns a null value into the text "null".
            return "" + this.value;
        }
    }

    private static char keyOne = '\u6ce3';
    private static char keyThree = '\udcac';
    private static char keyTwo = '\ua38d';
    private static char keyFour = '\ubec9';

    // Deciphers an encoded literal two chars at a time; the first decoded char holds the length.
    private static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] ca = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        int n = 0;
        char[] cArray = new char[ca.length];
        char[] cArray2 = new char[2];
        // The encoded length must be even, or reading ca[n + 1] throws
        // ArrayIndexOutOfBoundsException.
        while (n < ca.length) {
            cArray2[0] = ca[n];
            cArray2[1] = ca[n + 1];
            BlockDecipher.decipherBlock(cArray2, keyOne, keyFour, keyThree, keyTwo);
            cArray[n] = cArray2[0];
            cArray[n + 1] = cArray2[1];
            n += 2;
        }
        // The decoded length must fit within the array after its first char, or the String
        // constructor throws.
        return new String(cArray, 1, cArray[0]);
    }
}
