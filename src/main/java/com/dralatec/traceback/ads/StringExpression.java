/*
 * Holds a canonicalized string but evaluates to an entry of the context's class registry rather
 * than to the text itself. The lookup key is the result of ListenerLock.stripSuffix applied to the
 * string and a decoded constant. toString returns the stored string, and equals and hashCode
 * follow String semantics, with two null values counting as equal. decodeString builds text from
 * static byte or short tables and integer keys, and calls step static counters modulo 128 that
 * every instance shares.
 */
package com.dralatec.traceback.ads;

public final class StringExpression extends Expression {
    private static int counterA;
    /**
     * decodeString reads these tables and keys, and it uses the short table only when the byte
     * table is null.
     */
    private static short[] decodeBuffer0Short;
    private static int counterB = 1;
    private static int decodeShortBias0 = 94;
    private static byte[] decodeBuffer0 = {};
    private static int decodeKey0 = -1108326842;
    private static int decodeKey2 = -652815597;
    private String value;

    public StringExpression(String value, Reference2 start) {
        super(start);
        // The value is canonicalized once here and then used for display, comparison and the
        // registry key.
        this.value = StringPool.canonicalize(value);
    }

    @Override
    public final EvalResult evaluateNode(ScopeMap scope, Context2 context) {
        // The wrapped value is whatever the registry returns for the stripped string, not the
        // stored string.
        EvalResult val = new EvalResult(context.getClassRegistry().get(ListenerLock.stripSuffix(this.value, decodeString(1108326842, 652815643, (short) 0, (byte) 0, -95).intern())));
        int next = counterB + 67;
        counterA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            // always throws NullPointerException
            ((StringExpression) null).superHashCode();
            return val;
        }
        return val;
    }

    @Override
    public final String toString() {
        // Both branches read the same field, and the parity only changes which counter steps run.
        int next = counterA + 119;
        counterB = next % 128;
        String str;
        if ((next % 2 == 0 ? 80 : 40) != 40) {
            str = this.value;
            int nullLength = ((Object[]) null).length;
        } else {
            str = this.value;
        }
        int step = counterB + 103;
        counterA = step % 128;
        if ((step % 2 != 0 ? 68 : 85) != 85) {
            int zero = 35 / 0;
            return str;
        }
        return str;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            int next = counterB + 33;
            counterA = next % 128;
            return (next % 2 != 0 ? 72 : 83) != 83 ? false : result;
        }
        if ((o != null ? 1 : 0) == 1) {
            int next = counterB + 75;
            counterA = next % 128;
            int parity = next % 2;
            if ((getClass() != o.getClass() ? 0 : 1) == 1) {
                StringExpression other = (StringExpression) o;
                String own = this.value;
                String that = other.value;
                if (own != null) {
                    return own.equals(that);
                }
                if (that == null) {
                    return true;
                }
                int step = counterA + 9;
                counterB = step % 128;
                if (step % 2 == 0) {
                    int zero = 86 / 0;
                    return false;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Returns the String hash of value, or 0 for null, which keeps it consistent with equals.
        int next = counterB + 107;
        counterA = next % 128;
        int parity = next % 2;
        int nonNull = 1;
        if ((parity != 0 ? 0 : 1) != 1) {
            String current = this.value;
            ((StringExpression) null).superHashCode();
            if (current == null) {
                return 0;
            }
        } else if ((this.value == null ? 0 : nonNull) == 0) {
            return 0;
        }
        int step = counterB + 19;
        counterA = step % 128;
        int hashCode;
        if (step % 2 != 0) {
            hashCode = this.value.hashCode();
            ((StringExpression) null).superHashCode();
        } else {
            hashCode = this.value.hashCode();
        }
        return hashCode;
    }

    // Decodes an obfuscated string constant from the lookup tables.
    private static String decodeString(int index, int base, short shift, byte mask, int lengthOffset) {
        // An empty byte table yields an empty string before any table index is read.
        if (decodeBuffer0.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        // The length is lengthOffset plus decodeShortBias0. A sum of exactly -1 marks that the
        // real length is read from the table at decodeKey0 + index instead.
        int length = lengthOffset + decodeShortBias0;
        int extra = 0;
        int pos = 1;
        int fromTable;
        if (length == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = decodeBuffer0;
            if (bytes != null) {
                length = (byte) (bytes[decodeKey0 + index] + decodeShortBias0);
            } else {
                length = (short) (decodeBuffer0Short[decodeKey0 + index] + decodeShortBias0);
            }
        }
        if (length > 0) {
            int next = counterB + 125;
            counterA = next % 128;
            int parity = next % 2;
            // The cursor starts at the end of the encoded run, one position further on when the
            // length came from the table, and moves backwards one entry per character.
            int start = index + length - 2 + decodeKey0;
            if ((fromTable != 0 ? 1 : 0) == 1) {
                int step = counterB + 85;
                counterA = step % 128;
                int stepParity = step % 2;
                extra = 1;
            }
            int cursor = start + extra;
            // The first character is base + decodeKey2. Each later character adds (table entry +
            // shift) XOR mask to the previous one, so characters are running sums: a previous char
            // of 65 and a step of 2 give 67.
            char c = (char) (base + decodeKey2);
            builder.append(c);
            int loopStep = counterB + 55;
            counterA = loopStep % 128;
            int loopParity = loopStep % 2;
            for (; (pos < length ? 28 : 49) == 28; pos++) {
                byte[] bytes = decodeBuffer0;
                int nextCursor;
                if (bytes != null) {
                    nextCursor = cursor - 1;
                    c += (byte) (bytes[cursor] + shift) ^ mask;
                    int inner = counterA + 117;
                    counterB = inner % 128;
                    int innerParity = inner % 2;
                } else {
                    short[] shorts = decodeBuffer0Short;
                    nextCursor = cursor - 1;
                    c += (short) (shorts[cursor] + shift) ^ mask;
                }
                cursor = nextCursor;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Calls the superclass hashCode, bypassing the override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
