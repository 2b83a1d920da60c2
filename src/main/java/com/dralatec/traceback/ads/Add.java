package com.dralatec.traceback.ads;

/**
 * The {@code +} operator: adds numbers like the other arithmetic nodes (double, then long, then
 * int), and joins the two values as text when either of them is a string.
 */
public final class Add extends PathNode {

    public Add(Expression leftOp, Expression rightOp, Reference2 location) {
        super(leftOp, rightOp, location);
    }

    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        EvalResult a = getLeft().evaluate(scopeFrame, ctx);
        EvalResult b = getRight().evaluate(scopeFrame, ctx);
        if (a.getValue() instanceof String || b.getValue() instanceof String) {
            return new EvalResult(String.valueOf(a.getValue()) + b.getValue());
        }
        Number x = a.asNumber();
        Number y = b.asNumber();
        if (x instanceof Double || y instanceof Double) {
            return new EvalResult(x.doubleValue() + y.doubleValue());
        }
        if (x instanceof Long || y instanceof Long) {
            return new EvalResult(x.longValue() + y.longValue());
        }
        return new EvalResult(x.intValue() + y.intValue());
    }

    @Override
    public final String getLabel() {
        return "+";
    }
}
