/*
 * Computes the remainder of two numeric operands for an expression node, choosing double, int or
 * long arithmetic from their runtime types, and supplies a label rebuilt from static tables.
 * applyNumeric sends any Double operand to a double remainder, then uses int unless either side is
 * a Long. Every method here rewrites the static fields counter and stateA, so their values carry
 * from call to call and are shared by all instances. getLabel passes fixed arguments to
 * decodeString and interns what it returns.
 */
package com.dralatec.traceback.ads;

public final class NumberModuloOperation extends NumericBinaryOperation {
    private static int counter = 1;
    private static int offset = 302248810;
    private static short[] shortTable = null;
    private static int shift = 117;
    private static int base = -493816174;
    private static byte[] byteTable = {-116};
    private static int stateA = 0;

    public NumberModuloOperation(Expression expression1, Expression expression2, Reference2 reference) {
        super(expression1, expression2, reference);
    }

    @Override
    public final Number applyNumeric(Number number, Number number2) {
        // A left Double skips everything below and reaches the final line, giving a double
        // remainder whatever the right operand is.
        if ((!(number instanceof Double) ? 26 : 75) == 26) {
            int next = counter + 45;
            stateA = next % 128;
            if ((next % 2 != 0 ? 78 : 47) != 78) {
                if ((number2 instanceof Double ? 44 : 74) == 44) {
                    return number.doubleValue() % number2.doubleValue();
                }
            } else {
                boolean rightIsDouble = number2 instanceof Double;
                try {
                    int trap = 89 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (rightIsDouble) {
                    return number.doubleValue() % number2.doubleValue();
                }
            }
            // Int arithmetic is used only when neither operand is a Long; for example Integer 7
            // and Integer 3 give Integer 1, while Integer 7 and Long 3 fall through and give Long
            // 1.
            if (!(number instanceof Long) && (number2 instanceof Long ? 1 : 0) == 0) {
                // Java's % takes the sign of the dividend, so -7 and 3 give -1; a zero divisor
                // here or on the long path throws ArithmeticException, while the double paths
                // return NaN.
                return number.intValue() % number2.intValue();
            }
            Long remainder = number.longValue() % number2.longValue();
            int after = stateA + 25;
            counter = after % 128;
            if ((after % 2 == 0 ? 91 : 59) != 91) {
                return remainder;
            }
            try {
                int trap = 82 / 0;
                return remainder;
            } catch (Throwable e) {
                throw e;
            }
        }
        return number.doubleValue() % number2.doubleValue();
    }

    @Override
    public final String getLabel() {
        int next = stateA + 111;
        counter = next % 128;
        int parity = next % 2;
        // lengthBase -118 plus shift 117 gives -1, which tells decodeString to read the length
        // from the table at offset plus index, here position 0; interning makes repeated calls
        // share one String instance.
        String label = decodeString(-302248810, 493816211, (short) 0, (byte) 0, -118).intern();
        int after = stateA + 121;
        counter = after % 128;
        int afterParity = after % 2;
        return label;
    }

    // Rebuilds a label from running deltas read backwards out of the byte or short table.
    private static String decodeString(int index, int charBase, short delta, byte mask, int lengthBase) {
        StringBuilder builder = new StringBuilder();
        // A computed length of exactly -1 means the real length is stored in the table rather than
        // passed in.
        int length = lengthBase + shift;
        int zero = 0;
        int count = 1;
        int fromTable;
        if (length == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if ((fromTable != 0 ? 0 : 1) != 1) {
            int next = counter + 71;
            stateA = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                if (byteTable != null) {
                    length = (byte) (byteTable[offset + index] + shift);
                } else {
                    length = (short) (shortTable[offset + index] + shift);
                }
            } else {
                byte[] bytes = byteTable;
                int missing;
                try {
                    int nullLength = ((Object[]) null).length;
                    missing = bytes != null ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (missing == 0) {
                    length = (byte) (byteTable[offset + index] + shift);
                } else {
                    length = (short) (shortTable[offset + index] + shift);
                }
            }
        }
        // A length of zero or less yields an empty string.
        if ((length > 0 ? 1 : 0) == 1) {
            // Starts at the string's last table entry and walks backwards; the extra one skips the
            // slot that held the length when it was read from the table.
            int position = index + length - 2 + offset + (fromTable != 0 ? 1 : zero);
            char current = (char) (charBase + base);
            builder.append(current);
            for (; (count < length ? 22 : 78) == 22; count++) {
                int step = counter + 63;
                stateA = step % 128;
                int parity = step % 2;
                byte[] bytes = byteTable;
                int nextPosition;
                short value;
                if (bytes != null) {
                    nextPosition = position - 1;
                    value = (byte) (bytes[position] + delta);
                } else {
                    short[] shorts = shortTable;
                    nextPosition = position - 1;
                    value = (short) (shorts[position] + delta);
                }
                // Each character is the previous one plus the table entry with delta added,
                // narrowed to the table's element type and xored with mask, so one wrong entry
                // shifts every later character.
                current += value ^ mask;
                position = nextPosition;
                builder.append(current);
            }
        }
        return builder.toString();
    }
}
