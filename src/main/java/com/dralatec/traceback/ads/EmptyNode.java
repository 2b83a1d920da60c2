package com.dralatec.traceback.ads;

/**
 * The loop-skip statement: goes on with the nearest loop's next round.
 */
public final class EmptyNode extends Step {

    @Override
    public final EvalResult execute(ScopeMap scope, Context2 context) {
        return new EvalResult(null).makeLenient();
    }

    @Override
    public final boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public final int hashCode() {
        return EmptyNode.class.hashCode();
    }
}
