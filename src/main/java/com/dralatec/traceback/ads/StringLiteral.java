/*
 * Evaluates to a fixed string whatever the scope or context, and is equal to another literal with
 * the same text.
 */
package com.dralatec.traceback.ads;

import java.util.Objects;

/**
 * A constant string value.
 */
public final class StringLiteral extends Expression {
    private final String value;

    public StringLiteral(String value, Reference2 location) {
        super(location);
        this.value = value;
    }

    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        return new EvalResult(value);
    }

    @Override
    public final String toString() {
        // A null value prints as the text null.
        return String.valueOf(value);
    }

    @Override
    public final boolean equals(Object o) {
        // The source location is left out, so two literals with the same text at different places
        // are equal. hashCode follows the same rule.
        return this == o || (o != null && getClass() == o.getClass() && Objects.equals(value, ((StringLiteral) o).value));
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(value);
    }
}
