/*
 * Script constant for an int: evaluation returns the value boxed in a new EvalResult, toString
 * gives its decimal text, and equals and hashCode use only the value, so literals at different
 * source locations compare equal.
 */
package com.dralatec.traceback.ads;

/**
 * A constant int value.
 */
public final class IntegerLiteral extends Expression {
    private final int value;

    public IntegerLiteral(int value, Reference2 location) {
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
        return this == o || (o != null && getClass() == o.getClass() && value == ((IntegerLiteral) o).value);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }
}
