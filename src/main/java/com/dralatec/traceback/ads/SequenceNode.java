package com.dralatec.traceback.ads;

import java.util.Arrays;
import java.util.List;

/**
 * A block: runs its statements in order and stops at the first one that returns, breaks or
 * continues, handing that result on.
 */
public final class SequenceNode extends Step {
    private final Step[] steps;

    public SequenceNode(List<Step> steps) {
        this.steps = steps.toArray(new Step[0]);
    }

    @Override
    public final EvalResult execute(ScopeMap scope, Context2 context) {
        for (Step step : steps) {
            EvalResult result = step.execute(scope, context);
            if (result.isForced() || result.isNegated() || result.isLenient()) {
                return result;
            }
        }
        return new EvalResult(null);
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o != null && getClass() == o.getClass()
                && Arrays.equals(steps, ((SequenceNode) o).steps));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(steps);
    }
}
