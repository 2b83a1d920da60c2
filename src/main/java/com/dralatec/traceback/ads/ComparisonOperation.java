package com.dralatec.traceback.ads;

import java.math.BigDecimal;

/**
 * Base class for all comparison operators.
 *
 * <p>Evaluation proceeds by extracting raw values from both operands via
 * {@link EvalResult#getValue()}, attempting numeric comparison first (using
 * {@link BigDecimal} for precision), and falling back to object-level
 * comparison if the values are not numeric.</p>
 *
 * <p>Subclasses implement {@link #matchesOrder(int)} for numeric ordinals
 * and {@link #compareObjects(Object, Object)} for non-numeric values.</p>
 *
 * @see OrderedComparison
 * @see EqualityOperation
 * @see EvalResult#getValue()
 */
public abstract class ComparisonOperation extends PathNode {

    /**
     * Creates a comparison node joining two operand expressions.
     *
     * @param leftExpr  the left-hand side expression
     * @param rightExpr the right-hand side expression
     * @param location  the source coordinates of the operator token
     */
    public ComparisonOperation(Expression leftExpr, Expression rightExpr, Reference2 location) {
        super(leftExpr, rightExpr, location);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Implementation:</p>
     * <ol>
     *   <li>Evaluate both operands to their raw Java objects.</li>
     *   <li>Convert both to strings, then to {@link BigDecimal}.</li>
     *   <li>If both are valid decimals, compare by order ordinal.</li>
     *   <li>On failure, delegate to abstract {@link #compareObjects}.</li>
     * </ol>
     */
    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        Object leftValue = getLeft().evaluate(scopeFrame, ctx).getValue();
        Object rightValue = getRight().evaluate(scopeFrame, ctx).getValue();
        try {
            BigDecimal leftNum = new BigDecimal(leftValue.toString());
            BigDecimal rightNum = new BigDecimal(rightValue.toString());
            return new EvalResult(matchesOrder(leftNum.compareTo(rightNum)));
        } catch (Exception e) {
            return new EvalResult(compareObjects(leftValue, rightValue));
        }
    }

    /**
     * Tests whether the given comparison ordinal satisfies this operator.
     *
     * @param ordinal {@code -1}, {@code 0}, or {@code 1} from
     *                {@link Comparable#compareTo(Object)}
     * @return {@code true} if the ordinal matches this operator's semantics
     */
    abstract boolean matchesOrder(int ordinal);

    /**
     * Compares two non-numeric objects.
     *
     * @param lhsValue the raw left value
     * @param rhsValue the raw right value
     * @return {@code true} if the objects satisfy this operator
     */
    abstract boolean compareObjects(Object lhsValue, Object rhsValue);
}
