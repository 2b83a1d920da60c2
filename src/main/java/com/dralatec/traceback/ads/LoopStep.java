/*
 * While-loop statement: re-evaluates its condition before each pass over the body, stops once it
 * is falsy, and ends early on a body result flagged forced or negated.
 */
package com.dralatec.traceback.ads;

import java.util.Objects;

/**
 * The condition-only loop.
 */
public final class LoopStep extends Step {
    private final Expression condition;
    private final Step body;

    public LoopStep(Expression condition, Step body) {
        this.condition = condition;
        this.body = body;
    }

    @Override
    public final EvalResult execute(ScopeMap scope, Context2 context) {
        while (condition.evaluate(scope, context).asBoolean()) {
            EvalResult result = body.execute(scope, context);
            if (result.isForced()) {
                // A forced result, as from MarkingStep, is handed up unchanged so the return-like
                // step also leaves what encloses the loop.
                return result;
            }
            if (result.isNegated()) {
                // A negated result, from NoopStep, ends only this loop; it is dropped and the loop
                // yields null as on a normal finish.
                break;
            }
        }
        return new EvalResult(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoopStep that = (LoopStep) o;
        return Objects.equals(condition, that.condition)
                && Objects.equals(body, that.body);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(condition, body);
    }
}
