/*
 * Represents an assignment node. Evaluating it evaluates the right-hand expression in the given
 * scope, stores the resulting value in that scope under the target's identifier, and returns the
 * same result. Equality and hashing combine target and value, and toString joins them around a
 * separator produced by decodeText.
 */
package com.dralatec.traceback.ads;

public final class Assignment extends Expression {
    private VariableReference target;
    private Expression value;

    public Assignment(VariableReference variableRef, Expression assignedValue,
        Reference2 headRef) {
        super(headRef);

        target = variableRef;
        value = assignedValue;
    }

    private static long mask = -103100569595108847L;

    @Override
    public final EvalResult evaluateNode(ScopeMap toScope, Context2 manager) {
        EvalResult outcome;
        // The value is evaluated before the store, so a value expression that reads the target
        // sees its binding from before this assignment.
        outcome = value.evaluate(toScope, manager);
        toScope.put(target.getIdentifier(), outcome.getValue());
        // The whole EvalResult is returned, so an assignment used inside a larger expression
        // yields the assigned value.
        return outcome;
    }

    @Override
    public final String toString() {
        String repr = target + decodeText("").intern() + value;
        return repr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            Assignment other = (Assignment) obj;
            // Null-tolerant comparison: two null targets count as equal, and a null target never
            // equals a non-null one.
            if (target != null ? !target.equals(other.target) : other.target != null) {
                return false;
            }
            return value != null ? value.equals(other.value) : other.value == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int prime = 31;

        int result = target != null ? target.hashCode() : 0;

        // Combines both field hashes with 31, matching the fields compared in equals so equal
        // assignments hash alike.
        result = prime * result + (value != null ? value.hashCode() : 0);

        return result;
    }

    /** Decodes an obfuscated string constant; the first character is the per-string key. */
    private static String decodeText(String encodedStr) {
        if (encodedStr == null || encodedStr.isEmpty()) return "";
        char[] encodedChars = encodedStr == null ? null : encodedStr.toCharArray();

        char firstChar = encodedChars[0];

        char[] decodedChars = new char[encodedChars.length - 1];
        for (int j = 1; j < encodedChars.length; j++) {
            decodedChars[j - 1] =
                    ((char) (encodedChars[j] ^ (((j * firstChar) ^ mask))));
        }
        return new String(decodedChars);
    }
}
