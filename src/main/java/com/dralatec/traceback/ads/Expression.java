package com.dralatec.traceback.ads;

/**
 * Base of every expression node. Subclasses implement {@link #evaluateNode}; nodes are interned
 * by the parser, so subclasses define equals/hashCode.
 */
public abstract class Expression {
    private final Reference2 source;

    public Expression(Reference2 source) {
        this.source = source;
    }

    /** Evaluates this node; a node that gives nothing yields a null value. */
    public final EvalResult evaluate(ScopeMap scope, Context2 context) {
        EvalResult result = evaluateNode(scope, context);
        return result != null ? result : new EvalResult(null);
    }

    public abstract EvalResult evaluateNode(ScopeMap scope, Context2 context);

    /** Source line of the node, -1 when no source reference is kept. */
    public final int getLine() {
        return source != null ? source.getIndex() : -1;
    }

    /** Where the node stands in the script (empty when no source reference is kept). */
    public final String describeSource() {
        return source != null ? source.toString() : "";
    }

    /** The values joined with commas, as the nodes print argument lists. */
    protected static String joinArgs(Object[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
