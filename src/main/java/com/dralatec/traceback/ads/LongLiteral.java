/*
 * Script constant for a long: evaluation returns the value in a new EvalResult, toString gives its
 * decimal text, and equals and hashCode use only the value, so literals at different source
 * locations compare equal.
 */
package com.dralatec.traceback.ads;

/**
 * A constant long value.
 */
public final class LongLiteral extends Expression {
    private final long value;

    public LongLiteral(long value, Reference2 location) {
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
        return this == o || (o != null && getClass() == o.getClass() && value == ((LongLiteral) o).value);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(value);
    }
}
