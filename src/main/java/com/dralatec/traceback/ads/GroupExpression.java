package com.dralatec.traceback.ads;

/**
 * Represents an explicitly parenthesized sub-expression, e.g. {@code (a + b)}.
 *
 * <p>The node wraps one inner expression; during evaluation it delegates
 * directly to that inner expression and passes through the result.</p>
 *
 * @see Expression#evaluate(ScopeMap, Context)
 */
public final class GroupExpression extends Expression {

    /** The single expression contained within the parentheses. */
    private final Expression operand;

    /**
     * Creates a new grouped sub-expression.
     *
     * @param operand  the inner expression enclosed in parentheses
     * @param location the source coordinates of the parenthesized group
     */
    public GroupExpression(Expression operand, Reference2 location) {
        super(location);
        this.operand = operand;
    }

    private static int stateCount = 1;
    private static int mutationCount = 0;
    private static int[] scrambleKeys = {};

    /**
     * Evaluates the grouped sub-expression by delegating directly to the
     * wrapped inner expression.
     *
     * @param scopeFrame the scope to resolve variables against
     * @param ctx        the current evaluation context
     * @return the result returned by the inner expression
     */
    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        int next = mutationCount + 1;
        stateCount = next % 128;
        EvalResult result;
        if (next % 2 == 0) {
            result = operand.evaluate(scopeFrame, ctx);
            // always throws a NullPointerException on this path
            ((GroupExpression) null).superHashCode();
        } else {
            result = operand.evaluate(scopeFrame, ctx);
        }
        return result;
    }

    /**
     * Returns a bracketed string representation of this node.
     *
     * @return the inner expression between two decoded delimiters
     */
    @Override
    public final String toString() {
        String result = decodeString(new int[]{-1026269333, -812354271}, 1).intern() + operand + decodeString(new int[]{-963408400, -752455944}, 1).intern();
        int next = stateCount + 57;
        mutationCount = next % 128;
        return result;
    }

    /**
     * Two group expressions are equal if they wrap equal inner expressions.
     */
    @Override
    public final boolean equals(Object obj) {
        int next = stateCount + 91;
        mutationCount = next % 128;
        if (this == obj) {
            stateCount = (mutationCount + 63) % 128;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            GroupExpression that = (GroupExpression) obj;
            if (operand != null) {
                return operand.equals(that.operand);
            }
            if (that.operand == null) {
                mutationCount = (stateCount + 7) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Hash code derived solely from the inner expression hash.
     */
    @Override
    public final int hashCode() {
        int next = mutationCount + 33;
        stateCount = next % 128;
        if (operand == null) {
            return 0;
        }
        next = mutationCount + 79;
        stateCount = next % 128;
        int hash = operand.hashCode();
        if (next % 2 == 0) {
            // always throws an ArithmeticException on this path
            int trap = 83 / 0;
        }
        return hash;
    }

    /** Decodes pairs of ints as 4-char blocks and keeps the first {@code length} chars. */
    private static String decodeString(int[] _data, int length) {
        if (_data.length == 0) return "";
        char[] _buffer = new char[4];
        char[] _result = new char[(_data.length << 1)];
        int[] keySchedule = scrambleKeys.clone();

        int shiftOuter = 0;
        while (shiftOuter < _data.length) {
            int next = stateCount + 59;
            mutationCount = next % 128;
            _buffer[0] = (char) (_data[shiftOuter] >> 16);
            _buffer[1] = (char) (_data[shiftOuter]);
            _buffer[2] = (char) (_data[shiftOuter + 1] >> 16);
            _buffer[3] = (char) (_data[shiftOuter + 1]);

            Blowfish.cryptBlock(_buffer, keySchedule, false);

            int _r = shiftOuter << 1;
            _result[_r] = _buffer[0];
            _result[_r + 1] = _buffer[1];
            _result[_r + 2] = _buffer[2];
            _result[_r + 3] = _buffer[3];

            shiftOuter += 2;
        }

        String decoded = new String(_result, 0, length);
        int next = stateCount + 95;
        mutationCount = next % 128;
        if (next % 2 != 0) {
            // always throws an ArithmeticException on this path
            int trap = 98 / 0;
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
