/*
 * A leaf expression node that returns its stored double on every evaluation, with no scope lookup.
 */
package com.dralatec.traceback.ads;

/**
 * A constant double value.
 */
public final class DoubleLiteralNode extends Expression {
    private final double value;

    public DoubleLiteralNode(double value, Reference2 location) {
        super(location);
        this.value = value;
    }

    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        return new EvalResult(value);
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

    @Override
    public final boolean equals(Object o) {
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which keeps equals
        // consistent with Double.hashCode for interned nodes.
        return this == o || (o != null && getClass() == o.getClass() && Double.compare(value, ((DoubleLiteralNode) o).value) == 0);
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(value);
    }
}
