/*
 * Logical negation: evaluates its operand once, takes its truthiness through asBoolean and returns
 * the inverse as a Boolean; equality and hashing follow the operand alone.
 */
package com.dralatec.traceback.ads;

/**
 * The unary {@code !}: negates the truthiness of its operand.
 */
public final class Not extends Expression {
    private final Expression operand;

    public Not(Expression operand, Reference2 location) {
        super(location);
        this.operand = operand;
    }

    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        return new EvalResult(!operand.evaluate(scopeFrame, ctx).asBoolean());
    }

    @Override
    public final String toString() {
        // The operand's own text follows the sign with no parentheses, e.g. !x for an operand
        // printing x.
        return "!" + operand;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Expression other = ((Not) o).operand;
        return operand != null ? operand.equals(other) : other == null;
    }

    @Override
    public final int hashCode() {
        return operand != null ? operand.hashCode() : 0;
    }
}
