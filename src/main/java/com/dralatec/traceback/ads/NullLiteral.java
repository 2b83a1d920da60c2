/*
 * Singleton null constant: the private constructor passes no source location, getInstance returns
 * the one instance, and evaluation always yields a new EvalResult holding null.
 */
package com.dralatec.traceback.ads;

/**
 * The null constant; one shared instance.
 */
public final class NullLiteral extends Expression {
    private static final NullLiteral INSTANCE = new NullLiteral();

    private NullLiteral() {
        super(null);
    }

    public static NullLiteral getInstance() {
        return INSTANCE;
    }

    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        return new EvalResult(null);
    }

    @Override
    public final String toString() {
        return String.valueOf((Object) null);
    }
}
