package com.dralatec.traceback.ads;

/**
 * Shared infrastructure for numeric binary operators such as {@code /}.
 *
 * <p>This base class evaluates both operands, coerces them through
 * {@link EvalResult#asNumber()}, and delegates to the abstract
 * {@link #applyNumeric(Number, Number)} method.</p>
 *
 * @see DivideOperation
 * @see EvalResult#asNumber()
 */
public abstract class NumericBinaryOperation extends PathNode {

    /**
     * Creates a numeric binary operation node.
     *
     * @param firstOp  the left-hand side of the binary operation
     * @param secondOp the right-hand side of the binary operation
     * @param location the source coordinates of the operator token
     */
    public NumericBinaryOperation(Expression firstOp, Expression secondOp, Reference2 location) {
        super(firstOp, secondOp, location);
    }

    /**
     * Applies the concrete numeric operation to the two coerced operands.
     *
     * @param a the left operand
     * @param b the right operand
     * @return the numeric result
     */
    public abstract Number applyNumeric(Number a, Number b);

    /**
     * Evaluates both operands, coerces them to {@link Number} via
     * {@link EvalResult#asNumber()}, then delegates to {@link #applyNumeric}.
     */
    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        Number numA = getLeft().evaluate(scopeFrame, ctx).asNumber();
        Number numB = getRight().evaluate(scopeFrame, ctx).asNumber();
        return new EvalResult(applyNumeric(numA, numB));
    }
}
