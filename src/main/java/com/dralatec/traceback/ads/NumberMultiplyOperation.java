/*
 * Multiplies two numeric operands for an expression node, promoting to double when either is a
 * Double, to long when either is a Long, and using int otherwise. Its label comes from
 * decodeString, which rebuilds characters from running deltas in the same way as
 * NumberModuloOperation. The static counter and stateA fields are rewritten on every call and
 * shared by all instances.
 */
package com.dralatec.traceback.ads;

public final class NumberMultiplyOperation extends NumericBinaryOperation {
    private static int stateA = 0;
    private static int counter = 1;
    private static int shift = 94;
    private static short[] shortTable = null;
    private static int base = -349496686;
    private static int offset = 619898050;
    private static byte[] byteTable = {0};

    public NumberMultiplyOperation(Expression expression1, Expression expression2, Reference2 reference) {
        super(expression1, expression2, reference);
    }

    @Override
    public final Number applyNumeric(Number number, Number number2) {
        int next = stateA + 51;
        counter = next % 128;
        int parity = next % 2;
        // Either operand being a Double sends both through doubleValue, so Integer 2 times Double
        // 1.5 gives 3.0.
        if ((!(number instanceof Double) ? 80 : 42) != 80 || (number2 instanceof Double ? 60 : 96) != 96) {
            return number.doubleValue() * number2.doubleValue();
        }
        if (!(number instanceof Long)) {
            int step = counter + 45;
            stateA = step % 128;
            int stepParity = step % 2;
            if (!(number2 instanceof Long)) {
                // Int products wrap on overflow, e.g. 100000 times 100000 gives 1410065408 instead
                // of 10000000000, since Integer operands are never promoted to long.
                return number.intValue() * number2.intValue();
            }
        }
        // Reached when either operand is a Long; the long product can also wrap without any error.
        return number.longValue() * number2.longValue();
    }

    @Override
    public final String getLabel() {
        int next = counter + 59;
        stateA = next % 128;
        int delta;
        int lengthBase;
        // The parity of counter plus 59 chooses delta and lengthBase; with shift 94 the even case
        // gives length -93 + 94 = 1, so the label is just the character charBase + base and no
        // table entry is read.
        if ((next % 2 != 0 ? 81 : 46) != 81) {
            delta = -4;
            lengthBase = -93;
        } else {
            delta = 7;
            lengthBase = 9;
        }
        return decodeString(-619898050, 349496728, (short) delta, (byte) 0, lengthBase).intern();
    }

    // Rebuilds a label from running deltas read backwards out of the byte or short table.
    private static String decodeString(int index, int charBase, short delta, byte mask, int lengthBase) {
        StringBuilder builder = new StringBuilder();
        int length = lengthBase + shift;
        int zero = 0;
        int count = 1;
        int fromTable;
        // A computed length of -1 marks a length stored in the table, read at offset plus index.
        if ((length == -1 ? 63 : 76) != 63) {
            fromTable = 0;
        } else {
            int next = stateA + 93;
            counter = next % 128;
            int parity = next % 2;
            fromTable = 1;
        }
        if (fromTable != 0) {
            if ((byteTable != null ? 12 : 20) != 20) {
                int next = stateA + 81;
                counter = next % 128;
                int parity = next % 2;
                length = (byte) (byteTable[offset + index] + shift);
            } else {
                length = (short) (shortTable[offset + index] + shift);
            }
        }
        // A length of zero or less leaves the builder empty.
        if (length > 0) {
            int next = stateA + 33;
            counter = next % 128;
            int parity = next % 2;
            // Position points at the string's last table entry; reading moves backwards, and the
            // extra one skips the slot holding a stored length.
            int position = index + length - 2 + offset + ((fromTable != 0 ? 1 : 0) == 1 ? 1 : zero);
            char current = (char) (charBase + base);
            builder.append(current);
            for (; count < length; count++) {
                int nextPosition;
                if (byteTable != null) {
                    int step = counter + 125;
                    stateA = step % 128;
                    int stepParity = step % 2;
                    byte[] bytes = byteTable;
                    nextPosition = position - 1;
                    current += (byte) (bytes[position] + delta) ^ mask;
                    int after = stateA + 85;
                    counter = after % 128;
                    int afterParity = after % 2;
                } else {
                    short[] shorts = shortTable;
                    nextPosition = position - 1;
                    current += (short) (shorts[position] + delta) ^ mask;
                }
                position = nextPosition;
                builder.append(current);
            }
        }
        return builder.toString();
    }
}
