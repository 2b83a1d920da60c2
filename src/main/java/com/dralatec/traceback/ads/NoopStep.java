/*
 * Loop-exit statement: every run yields a null result flagged negated, which LoopStep treats as a
 * break; all instances are equal and share one hash.
 */
package com.dralatec.traceback.ads;

/**
 * The loop-exit statement: leaves the nearest loop.
 */
public final class NoopStep extends Step {

    @Override
    public final EvalResult execute(ScopeMap scope, Context2 context) {
        return new EvalResult(null).setNegated(true);
    }

    @Override
    public final boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public final int hashCode() {
        return NoopStep.class.hashCode();
    }
}
