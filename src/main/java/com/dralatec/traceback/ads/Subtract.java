/*
 * Subtracts two numbers, working in the widest of the two operand types.
 */
package com.dralatec.traceback.ads;

/**
 * The {@code -} operator (also unary minus, parsed as {@code 0 - x}).
 */
public final class Subtract extends NumericBinaryOperation {

    public Subtract(Expression leftOp, Expression rightOp, Reference2 location) {
        super(leftOp, rightOp, location);
    }

    @Override
    public final Number applyNumeric(Number a, Number b) {
        // Double wins over Long, and Long over the rest, which are taken as int. For example, 7 -
        // 2.5 gives 4.5 as a Double, and 7L - 2 gives 5L. Int results wrap on overflow, as Java
        // int subtraction does.
        if (a instanceof Double || b instanceof Double) {
            return a.doubleValue() - b.doubleValue();
        }
        if (a instanceof Long || b instanceof Long) {
            return a.longValue() - b.longValue();
        }
        return a.intValue() - b.intValue();
    }

    @Override
    public final String getLabel() {
        return "-";
    }
}
