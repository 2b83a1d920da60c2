/*
 * Evaluates one expression for its effects and returns a fresh result that carries only the value,
 * not the expression's own result object.
 */
package com.dralatec.traceback.ads;

/**
 * An expression statement; a null expression is the empty statement.
 */
public final class DelegatingStep extends Step {
    private final Expression expression;

    public DelegatingStep(Expression expression) {
        this.expression = expression;
    }

    @Override
    public final EvalResult execute(ScopeMap scope, Context2 context) {
        if (expression == null) {
            return new EvalResult(null);
        }
        return new EvalResult(expression.evaluate(scope, context).getValue());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Expression other = ((DelegatingStep) o).expression;
        // Steps are equal when their expressions are equal or both null, which matches hashCode
        // giving 0 for the empty statement.
        return expression != null ? expression.equals(other) : other == null;
    }

    @Override
    public final int hashCode() {
        return expression != null ? expression.hashCode() : 0;
    }
}
