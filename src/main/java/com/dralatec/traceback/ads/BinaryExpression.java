/*
 * Subclasses read their two operands through left() and right(). Equality and hashing use only
 * those operands and the exact class, so the source location plays no part, and nodes of different
 * subclasses are never equal. toString prints the pair as container[index].
 */
package com.dralatec.traceback.ads;

import java.util.Objects;

/**
 * Base of the indexed get/set nodes: a container expression and an index expression.
 */
public abstract class BinaryExpression extends Expression {
    private final Expression left;
    private final Expression right;

    public BinaryExpression(Expression left, Expression right, Reference2 source) {
        super(source);
        this.left = left;
        this.right = right;
    }

    public final Expression left() {
        return left;
    }

    public final Expression right() {
        return right;
    }

    @Override
    public String toString() {
        return left + "[" + right + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BinaryExpression that = (BinaryExpression) o;
        return Objects.equals(left, that.left) && Objects.equals(right, that.right);
    }

    @Override
    public int hashCode() {
        return Objects.hash(left, right);
    }
}
