/*
 * Chooses between two script steps by the truthiness of one condition, evaluated once per run;
 * both branches work on the same ScopeMap and Context2, and equality covers the condition and both
 * branches, with a missing else branch held as null.
 */
package com.dralatec.traceback.ads;

import java.util.Objects;

/**
 * The conditional statement with an optional else branch.
 */
public final class IfElseNode extends Step {
    private final Expression condition;
    private final Step thenStep;
    private final Step elseStep;

    public IfElseNode(Expression condition, Step thenStep, Step elseStep) {
        this.condition = condition;
        this.thenStep = thenStep;
        this.elseStep = elseStep;
    }

    @Override
    public final EvalResult execute(ScopeMap scope, Context2 context) {
        if (condition.evaluate(scope, context).asBoolean()) {
            // The branch's result is returned as it is, so a forced or negated flag set inside it
            // still reaches an enclosing LoopStep.
            return thenStep.execute(scope, context);
        }
        if (elseStep != null) {
            return elseStep.execute(scope, context);
        }
        // A falsy condition with no else branch yields a plain null result.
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
        IfElseNode that = (IfElseNode) o;
        return Objects.equals(condition, that.condition)
                && Objects.equals(thenStep, that.thenStep)
                && Objects.equals(elseStep, that.elseStep);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(condition, thenStep, elseStep);
    }
}
