package com.dralatec.traceback.ads;

/**
 * Represents the greater-than-or-equal operator ({@code >=}).
 *
 * <p>Returns {@code true} when the order ordinal is 0 (equal) or 1
 * (left is greater than right).</p>
 *
 * @see OrderedComparison
 */
public final class GreaterOrEqualOperation extends OrderedComparison {

    /**
     * Creates a greater-or-equal comparison node.
     *
     * @param leftOp   the left-hand side expression
     * @param rightOp  the right-hand side expression
     * @param location the source coordinates of the {@code >=} token
     */
    public GreaterOrEqualOperation(Expression leftOp, Expression rightOp, Reference2 location) {
        super(leftOp, rightOp, location);
    }

    private static int stateCount = 1;
    private static char[] keyChars = {'\ub46d', '\u346b'};
    private static long xorKey = 2536336257771929605L;
    private static int counterA4 = 0x0;

    /** True when the ordinal is 0 (equal) or 1 (greater). */
    @Override
    final boolean matchesOrder(int ordinal) {
        int next = stateCount + 99;
        counterA4 = next % 128;
        if (ordinal >= 0) {
            next = counterA4 + 51;
            stateCount = next % 128;
            return true;
        }
        return false;
    }

    /** Returns the decoded infix keyword of this operator. */
    @Override
    public final String getLabel() {
        int next = counterA4 + 9;
        stateCount = next % 128;
        return (next % 2 == 0 ? decodeString('\ub453', 5, 1) : decodeString('\ub453', 2, 0)).intern();
    }

    /** XOR-decodes {@code length} chars of {@code keyChars} starting at {@code offset}. */
    private static String decodeString(char enc, int length, int offset) {
        int next = counterA4 + 49;
        stateCount = next % 128;
        char[] key = new char[length];
        int i = next % 2 != 0 ? 0 : 1;
        while (i < length) {
            key[i] = (char) (keyChars[i + offset] ^ i * xorKey ^ enc);
            i++;
            next = counterA4 + 57;
            stateCount = next % 128;
        }
        return new String(key);
    }
}
