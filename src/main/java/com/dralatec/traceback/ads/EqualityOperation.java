package com.dralatec.traceback.ads;

/**
 * Represents the equality comparison.
 *
 * <p>Numeric values are compared using the base-class
 * {@link ComparisonOperation#evaluateNode(ScopeMap, Context)} algorithm
 * (order ordinal 0 means equal). Non-numeric values are compared by
 * reference identity.</p>
 *
 * @see ComparisonOperation
 */
public final class EqualityOperation extends ComparisonOperation {

    /**
     * Creates an equality comparison node.
     *
     * @param leftOp   the left-hand side expression
     * @param rightOp  the right-hand side expression
     * @param location the source coordinates of the operator token
     */
    public EqualityOperation(Expression leftOp, Expression rightOp, Reference2 location) {
        super(leftOp, rightOp, location);
    }

    private static int stateCount = 1;
    private static int counterB = 0;
    private static char[] keyChars = {'\u2bfd', '\u476a'};
    private static long xorKey = 2548465121536011415L;

    /** A difference ordinal of 0 means the operands are equal. */
    @Override
    final boolean matchesOrder(int ordinal) {
        if (ordinal != 0) {
            int next = stateCount + 5;
            counterB = next % 128;
            return false;
        }
        int next = counterB + 1;
        stateCount = next % 128;
        return true;
    }

    /** Non-identical operands are never equal; identical ones depend on the counter parity. */
    @Override
    final boolean compareObjects(Object lhsValue, Object rhsValue) {
        if (lhsValue != rhsValue) {
            return false;
        }
        int next = stateCount + 95;
        counterB = next % 128;
        boolean same = next % 2 == 0;
        next = counterB + 99;
        stateCount = next % 128;
        return same;
    }

    /** Returns the decoded infix keyword of this operator. */
    @Override
    public final String getLabel() {
        int next = counterB + 79;
        stateCount = next % 128;
        String label = (next % 2 != 0 ?
                decodeString('\u2bc0', 2, 0) :
                decodeString('\u2bc0', 5, 1)).intern();
        next = stateCount + 123;
        counterB = next % 128;
        return label;
    }

    /** XOR-decodes {@code length} chars of {@code keyChars} starting at {@code offset}. */
    private static String decodeString(char enc, int length, int offset) {
        int next = stateCount + 33;
        counterB = next % 128;
        char[] key = new char[length];
        int start = next % 2 != 0 ? 1 : 0;
        for (int i = start; i < length; i++) {
            next = stateCount + 15;
            counterB = next % 128;
            key[i] = (char) (keyChars[offset + i] ^ i * xorKey ^ enc);
        }
        return new String(key);
    }
}
