package com.dralatec.traceback.ads;

/**
 * Represents the division operator ({@code /}).
 *
 * <p>If either operand is a {@link Double}, double division is performed.
 * If either operand is a {@link Long}, long division is used; otherwise
 * int division. Integral division truncates toward zero.</p>
 *
 * @see NumericBinaryOperation#applyNumeric(Number, Number)
 */
public final class DivideOperation extends NumericBinaryOperation {

    /**
     * Creates a division node.
     *
     * @param leftOp   the dividend
     * @param rightOp  the divisor
     * @param location the source coordinates of the {@code /} token
     */
    public DivideOperation(Expression leftOp, Expression rightOp, Reference2 location) {
        super(leftOp, rightOp, location);
    }

    private static char keyChar = 1;
    private static int counterA3 = 1;
    private static int stateCount = 0;
    private static char[] keyChars = {'/'};

    /** {@inheritDoc} Uses type-based arithmetic. */
    @Override
    public final Number applyNumeric(Number a, Number b) {
        if (!(a instanceof Double)) {
            int next = stateCount + 11;
            counterA3 = next % 128;
            if (next % 2 == 0) {
                // always throws a NullPointerException on this path
                ((DivideOperation) null).superHashCode();
            }
            if (b instanceof Double) {
                return a.doubleValue() / b.doubleValue();
            }
            if (!(a instanceof Long)) {
                next = stateCount + 55;
                counterA3 = next % 128;
                if (!(b instanceof Long)) {
                    return a.intValue() / b.intValue();
                }
            }
            Long quotient = a.longValue() / b.longValue();
            next = counterA3 + 77;
            stateCount = next % 128;
            return quotient;
        }
        return a.doubleValue() / b.doubleValue();
    }

    /** Returns the decoded infix keyword of this operator. */
    @Override
    public final String getLabel() {
        int next = counterA3 + 41;
        stateCount = next % 128;
        return decodeString(1, next % 2 != 0 ? (byte) 27 : (byte) 107, "").intern();
    }

    /** Decodes a string with a grid-based digraph substitution over {@code keyChars}. */
    private static String decodeString(int keyLen, byte shift, String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] enc = null;
        if (encoded != null) {
            int next = counterA3 + 113;
            stateCount = next % 128;
            enc = encoded.toCharArray();
            if (next % 2 != 0) {
                // always throws an ArithmeticException on this path
                int trap = 7 / 0;
            }
        }

        char[] keysc = keyChars;
        char key = keyChar;
        char[] dst = new char[keyLen];
        if (keyLen % 2 != 0) {
            int next = counterA3 + 115;
            stateCount = next % 128;
            if (next % 2 != 0) {
                keyLen += 74;
                dst[keyLen] = (char) (enc[keyLen] << shift);
            } else {
                keyLen--;
                dst[keyLen] = (char) (enc[keyLen] - shift);
            }
        }

        if (keyLen > 1) {
            for (int i = 0; i < keyLen; i += 2) {
                char a = enc[i], b = enc[i + 1];
                if (a == b) {
                    int next = stateCount + 93;
                    counterA3 = next % 128;
                    dst[i] = (char) (a - shift);
                    dst[i + 1] = (char) (b - shift);
                } else {
                    int m = CharCipher.columnOf(a, key);
                    int n = CharCipher.rowOf(a, key);
                    int u = CharCipher.columnOf(b, key);
                    int v = CharCipher.rowOf(b, key);
                    if (n == v) {
                        m = CharCipher.wrapNext(m, key);
                        u = CharCipher.wrapNext(u, key);
                        dst[i] = keysc[CharCipher.indexAt(m, n, key)];
                        dst[i + 1] = keysc[CharCipher.indexAt(u, v, key)];
                    } else if (m == u) {
                        int next = stateCount + 77;
                        counterA3 = next % 128;
                        n = CharCipher.wrapNext(n, key);
                        v = CharCipher.wrapNext(v, key);
                        dst[i] = keysc[CharCipher.indexAt(m, n, key)];
                        dst[i + 1] = keysc[CharCipher.indexAt(u, v, key)];
                    } else {
                        dst[i] = keysc[CharCipher.indexAt(m, v, key)];
                        dst[i + 1] = keysc[CharCipher.indexAt(u, n, key)];
                    }
                }
            }
        }
        return new String(dst);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
