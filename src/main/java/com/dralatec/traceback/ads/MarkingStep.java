/*
 * Return-like statement: evaluates its optional value and wraps it in an EvalResult marked forced,
 * which LoopStep and IfElseNode hand upward unchanged.
 */
package com.dralatec.traceback.ads;

/**
 * The return-like statement: ends the section with its value (null when it has none).
 */
public final class MarkingStep extends Step {
    private final Expression value;

    public MarkingStep(Expression value) {
        this.value = value;
    }

    @Override
    public final EvalResult execute(ScopeMap scope, Context2 context) {
        Object result = value != null ? value.evaluate(scope, context).getValue() : null;
        return new EvalResult(result).force();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Expression other = ((MarkingStep) o).value;
        // Two markings are equal when both lack a value or their values are equal, matching the
        // hash of 0 for the valueless case.
        return value != null ? value.equals(other) : other == null;
    }

    @Override
    public final int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
