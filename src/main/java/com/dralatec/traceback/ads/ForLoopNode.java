/*
 * Runs a C-style for loop in the caller's scope: init once, then body and update while the
 * condition holds, with the body's result flags able to end the loop early.
 */
package com.dralatec.traceback.ads;

import java.util.Objects;

/**
 * The for loop (init; condition; update); init and update may be null.
 */
public final class ForLoopNode extends Step {
    private final Expression init;
    private final Expression condition;
    private final Expression update;
    private final Step body;

    public ForLoopNode(Expression init, Expression condition, Expression update, Step body) {
        this.init = init;
        this.condition = condition;
        this.update = update;
        this.body = body;
    }

    @Override
    public final EvalResult execute(ScopeMap scope, Context2 context) {
        if (init != null) {
            init.evaluate(scope, context);
        }
        // The condition is tested before every round, so if it is false at first the body runs
        // zero times.
        while (condition.evaluate(scope, context).asBoolean()) {
            EvalResult result = body.execute(scope, context);
            // A forced result is passed up unchanged so it can leave the enclosing code too; a
            // negated result only breaks out of this loop.
            if (result.isForced()) {
                return result;
            }
            if (result.isNegated()) {
                break;
            }
            // A lenient result, such as the skip statement gives, falls through to here, so the
            // update still runs before the next test.
            if (update != null) {
                update.evaluate(scope, context);
            }
        }
        // A normal exit and a break both give a null-valued result.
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
        ForLoopNode that = (ForLoopNode) o;
        return Objects.equals(init, that.init)
                && Objects.equals(condition, that.condition)
                && Objects.equals(update, that.update)
                && Objects.equals(body, that.body);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(init, condition, update, body);
    }
}
