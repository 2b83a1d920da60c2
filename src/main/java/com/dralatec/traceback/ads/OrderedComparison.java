package com.dralatec.traceback.ads;

/**
 * Base class for ordered comparison operators such as {@code >=}.
 *
 * <p>Numeric operands are compared by the base class using
 * {@link java.math.BigDecimal}. Non-numeric operands cause an exception
 * because ordered comparison is undefined for arbitrary objects.</p>
 *
 * <p>Concrete subclasses supply the {@link #matchesOrder(int)} check after
 * the base class has computed the comparison ordinal.</p>
 *
 * @see GreaterOrEqualOperation
 */
public abstract class OrderedComparison extends ComparisonOperation {

    /**
     * Creates an ordered comparison node.
     *
     * @param leftOp   the left-hand side of the comparison
     * @param rightOp  the right-hand side of the comparison
     * @param location the source coordinates of the operator token
     */
    public OrderedComparison(Expression leftOp, Expression rightOp, Reference2 location) {
        super(leftOp, rightOp, location);
    }

    private static byte[] byteTable = {};
    private static int counterA2 = 92;
    private static int rotorB;
    private static int rotorA = 1;
    private static short[] shortTable;
    private static int saltB = -1360360078;
    private static int saltA = -802278610;

    /**
     * Ordered comparisons only make sense for numbers. If the operands are
     * non-numeric the operation is undefined, so this always throws.
     */
    @Override
    final boolean compareObjects(Object lhsValue, Object rhsValue) {
        throw new RuntimeException(decodeString(802278610, 1360360145, (short) 54, (byte) 32, -77).intern() + lhsValue + decodeString(802278624, 1360360110, (short) 113, (byte) -7, -87).intern() + rhsValue);
    }

    /** Decodes a string by walking the lookup table backwards from a computed position. */
    private static String decodeString(int keyA, int keyB, short shiftMask, byte xorMask, int lengthOffset) {
        if (byteTable.length == 0) return "";
        StringBuilder decoded = new StringBuilder();
        int length = lengthOffset + counterA2;
        int rotorCopy0 = 1;
        boolean lengthFromTable;
        if (length == -1) {
            int next = rotorA + 83;
            rotorB = next % 128;
            lengthFromTable = true;
        } else {
            lengthFromTable = false;
        }
        if (lengthFromTable) {
            int next = rotorB + 95;
            rotorA = next % 128;
            if (byteTable != null) {
                length = (byte) (byteTable[saltA + keyA] + counterA2);
                next = rotorA + 119;
                rotorB = next % 128;
            } else {
                length = (short) (shortTable[saltA + keyA] + counterA2);
            }
        }

        if (length > 0) {
            int next = rotorA + 121;
            rotorB = next % 128;
            int index = keyA + length - 2 + saltA + (lengthFromTable ? 1 : 0);
            char characterBuffer = (char) (keyB + saltB);
            decoded.append(characterBuffer);

            while (rotorCopy0 < length) {
                short delta;
                if (byteTable != null) {
                    delta = (byte) (byteTable[index] + shiftMask);
                } else {
                    delta = (short) (shortTable[index] + shiftMask);
                }
                index--;
                characterBuffer += delta ^ xorMask;
                decoded.append(characterBuffer);
                rotorCopy0++;
            }
        }

        return decoded.toString();
    }
}
