package com.dralatec.traceback.ads;

/**
 * Represents a variable identifier in a Traceback expression,
 * e.g. {@code playerHealth} or {@code isActive}.
 *
 * <p>When evaluated, the identifier is looked up in the provided
 * {@link ScopeMap}. If the lookup fails with an exception, the error is
 * logged and a result holding {@code null} is returned.</p>
 *
 * <p>The identifier string is normalized via {@link StringPool}.</p>
 *
 * @see ScopeMap#get(String)
 * @see Expression#evaluate(ScopeMap, Context)
 * @see StringPool
 */
public final class VariableReference extends Expression {

    /** The variable name (normalized via {@link StringPool}). */
    private final String name;

    /**
     * Creates a variable reference node.
     *
     * @param varName  the variable name
     * @param location the source coordinates of the identifier token
     */
    public VariableReference(String varName, Reference2 location) {
        super(location);
        this.name = StringPool.canonicalize(varName);
    }

    /**
     * Returns the variable name.
     *
     * @return the variable identifier string
     */
    public final String getIdentifier() {
        int next = stateCount + 69;
        callCounter = next % 128;
        String identifier = name;
        next = callCounter + 7;
        stateCount = next % 128;
        if (next % 2 != 0) {
            return identifier;
        }
        // always throws an ArithmeticException on this path
        int trap = 22 / 0;
        return identifier;
    }

    private static long xorKey = -2602791509696068839L;
    private static int callCounter = 0x0;
    private static int stateCount = 1;

    /**
     * Looks up the variable name in the scope and returns its value
     * wrapped in an {@link EvalResult}. On a lookup exception the error is
     * logged and {@code null} is returned wrapped in an {@code EvalResult}.
     *
     * @param scopeFrame the scope to search for the variable
     * @param ctx        the current evaluation context
     * @return the value of the variable, or {@code null}
     */
    @Override
    public final EvalResult evaluateNode(ScopeMap scopeFrame, Context2 ctx) {
        EvalResult evalResult;
        try {
            evalResult = new EvalResult(scopeFrame.get(name));
        } catch (Exception e) {
            Logger3.logError(ctx.getLogTag(),
                    decodeString("").intern() + this + describeSource(), e);
            return new EvalResult(null);
        }
        int next = stateCount + 65;
        callCounter = next % 128;
        if (next % 2 != 0) {
            // always throws a NullPointerException on this path
            ((VariableReference) null).superHashCode();
        }
        return evalResult;
    }

    /**
     * Two variable references are equal if they have the same name.
     */
    @Override
    public final boolean equals(Object o) {
        int next = callCounter + 13;
        stateCount = next % 128;
        if (next % 2 == 0) {
            // always throws a NullPointerException on this path
            int trap = ((Object[]) null).length;
        }
        if (this == o) {
            return true;
        }
        if (o != null) {
            next = callCounter + 7;
            stateCount = next % 128;
            if (next % 2 == 0) {
                // always throws a NullPointerException on this path
                int trap = ((Object[]) null).length;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            VariableReference that = (VariableReference) o;
            return name.equals(that.name);
        }
        return false;
    }

    /**
     * Hash code derived from the variable name.
     */
    @Override
    public final int hashCode() {
        int next = stateCount + 35;
        callCounter = next % 128;
        if (next % 2 != 0) {
            // always throws a NullPointerException on this path
            int trap = ((Object[]) null).length;
        }
        if (name != null) {
            next = callCounter + 95;
            stateCount = next % 128;
            int hash = name.hashCode();
            if (next % 2 == 0) {
                // always throws a NullPointerException on this path
                int trap = ((Object[]) null).length;
            }
            return hash;
        }
        next = stateCount + 105;
        callCounter = next % 128;
        if (next % 2 != 0) {
            // always throws a NullPointerException on this path
            ((VariableReference) null).superHashCode();
        }
        return 0;
    }

    /**
     * Returns the variable name as its string representation.
     *
     * @return the identifier string
     */
    @Override
    public final String toString() {
        int next = stateCount + 1;
        callCounter = next % 128;
        String identifier = name;
        next = callCounter + 63;
        stateCount = next % 128;
        if (next % 2 == 0) {
            // always throws a NullPointerException on this path
            ((VariableReference) null).superHashCode();
        }
        return identifier;
    }

    /** Decodes a string whose first char is the seed for XOR-ing the remaining chars. */
    private static String decodeString(String str) {
        if (str == null || str.isEmpty()) return "";
        int next = stateCount + 45;
        callCounter = next % 128;
        if (next % 2 != 0) {
            // always throws a NullPointerException on this path
            int trap = ((Object[]) null).length;
        }
        char[] key = null;
        if (str != null) {
            next = stateCount + 11;
            callCounter = next % 128;
            key = str.toCharArray();
            next = stateCount + 67;
            callCounter = next % 128;
        }
        char seed = key[0];
        char[] result = new char[key.length - 1];
        for (int i = 1; i < key.length; i++) {
            result[i - 1] = (char) (key[i] ^ i * seed ^ xorKey);
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
