/*
 * Evaluation ignores both the scope and the context and just wraps the stored flag. Equality
 * compares the exact class and the flag but not the source location, and the hash matches
 * Boolean's.
 */
package com.dralatec.traceback.ads;

/**
 * A constant boolean value.
 */
public final class BooleanLiteral extends Expression {
    private final boolean value;

    public BooleanLiteral(boolean value, Reference2 location) {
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
        return this == o || (o != null && getClass() == o.getClass() && value == ((BooleanLiteral) o).value);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(value);
    }
}
