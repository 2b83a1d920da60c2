/*
 * Executes a body sequence and, if it throws an Exception, stores that exception in the scope
 * under the catch variable's identifier and returns the handler's result instead; equality and
 * hash are structural over body, handler and variable.
 */
package com.dralatec.traceback.ads;

import java.util.Objects;

/**
 * try/catch: when the body throws, the exception is bound to the catch variable and the handler
 * runs.
 */
public final class TryCatchStep extends Step {
    private final SequenceNode body;
    private final SequenceNode handler;
    private final VariableReference exceptionVar;

    public TryCatchStep(SequenceNode body, SequenceNode handler, VariableReference exceptionVar) {
        this.body = body;
        this.handler = handler;
        this.exceptionVar = exceptionVar;
    }

    @Override
    public final EvalResult execute(ScopeMap scope, Context2 context) {
        try {
            return body.execute(scope, context);
        } catch (Exception e) {
            scope.put(exceptionVar.getIdentifier(), e);
            return handler.execute(scope, context);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TryCatchStep that = (TryCatchStep) o;
        return Objects.equals(body, that.body)
                && Objects.equals(handler, that.handler)
                && Objects.equals(exceptionVar, that.exceptionVar);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(body, handler, exceptionVar);
    }
}
