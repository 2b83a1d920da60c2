package com.dralatec.traceback.ads;

/**
 * Represents the logical AND operator, which requires both operands to be
 * truthy.
 *
 * <p>The right-hand side is <em>not</em> evaluated if the left-hand side
 * is falsy (short-circuit evaluation).</p>
 */
public final class LogicalAndExpression extends PathNode {

    /**
     * Creates a logical-AND node.
     *
     * @param leftOp   the left-hand side
     * @param rightOp  the right-hand side
     * @param location the source coordinates of the operator token
     */
    public LogicalAndExpression(Expression leftOp, Expression rightOp, Reference2 location) {
        super(leftOp, rightOp, location);
    }

    private static long xorKey = 5905056509613749022L;
    private static int counterA2 = 0;
    private static int stateCount = 1;

    /**
     * Evaluates both operands and returns {@code true} if both are truthy.
     * Short-circuits: if the left operand is falsy, the right is not evaluated.
     *
     * @param scopeFrame the scope to resolve variables against
     * @param ctx        the current evaluation context
     * @return an {@link EvalResult} holding {@code true} if both operands are truthy
     */
    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        EvalResult leftVal = getLeft().evaluate(scopeFrame, ctx);
        if (leftVal.asBoolean()) return new EvalResult(getRight().evaluate(scopeFrame, ctx).asBoolean());
        return new EvalResult(false);
    }

    /**
     * Returns the decoded infix keyword of this operator.
     */
    @Override
    public final String getLabel() {
        int next = counterA2 + 57;
        stateCount = next % 128;
        String label = decodeString("").intern();
        if (next % 2 == 0) {
            // always throws a NullPointerException on this path
            int trap = ((Object[]) null).length;
        }
        return label;
    }

    /** Decodes a string whose first char is the seed for XOR-ing the remaining chars. */
    private static String decodeString(String str) {
        if (str == null || str.isEmpty()) return "";
        int next = stateCount + 117;
        counterA2 = next % 128;
        char[] key = null;
        if (str != null) {
            next = counterA2 + 3;
            stateCount = next % 128;
            key = str.toCharArray();
            if (next % 2 == 0) {
                // always throws a NullPointerException on this path
                int trap = ((Object[]) null).length;
            }
        }
        char seed = key[0];
        char[] result = new char[key.length - 1];

        for (int i = 1; i < key.length; i++) {
            next = stateCount + 55;
            counterA2 = next % 128;
            result[i - 1] = (char) (key[i] ^ i * seed ^ xorKey);
        }
        return new String(result);
    }
}
