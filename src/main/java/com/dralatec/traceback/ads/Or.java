package com.dralatec.traceback.ads;

/**
 * The logical OR operator; the right-hand side is not evaluated when the left-hand side is
 * truthy.
 */
public final class Or extends PathNode {

    public Or(Expression leftOp, Expression rightOp, Reference2 location) {
        super(leftOp, rightOp, location);
    }

    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        EvalResult leftVal = getLeft().evaluate(scopeFrame, ctx);
        if (leftVal.asBoolean()) return new EvalResult(true);
        return new EvalResult(getRight().evaluate(scopeFrame, ctx).asBoolean());
    }

    @Override
    public final String getLabel() {
        return "||";
    }
}
