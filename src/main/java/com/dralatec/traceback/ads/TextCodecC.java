/*
 * Implements a comparison that accepts any non-zero comparison result and treats two objects as
 * matching when they are different references. It also supplies a two-character label built by
 * xoring a static table with a seed. The static counter and stateA fields are rewritten on each
 * call and shared across instances.
 */
package com.dralatec.traceback.ads;

public final class TextCodecC extends ComparisonOperation {
    private static int counter = 1;
    private static int stateA = 0;
    private static char[] charTable = {'!', 228};
    private static long seed = 5332680263404290265L;

    public TextCodecC(Expression expression1, Expression expression2, Reference2 reference) {
        super(expression1, expression2, reference);
    }

    @Override
    final boolean matchesOrder(int comparison) {
        int next = counter + 87;
        stateA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((TextCodecC) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (comparison != 0) {
                return true;
            }
        } else if ((comparison != 0 ? 50 : 66) == 50) {
            return true;
        }
        int after = stateA + 27;
        counter = after % 128;
        if ((after % 2 == 0 ? 92 : 25) != 92) {
            return false;
        }
        try {
            ((TextCodecC) null).superHashCode();
            return false;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    final boolean compareObjects(Object left, Object right) {
        // Identity, not equals, decides: the same reference gives false and any two distinct
        // references give true, even if they are equal by value.
        if ((left != right ? 1 : 0) != 1) {
            int next = stateA + 55;
            counter = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return false;
        }
        int next = stateA + 25;
        counter = next % 128;
        int parity = next % 2;
        return true;
    }

    @Override
    public final String getLabel() {
        int next = counter + 103;
        stateA = next % 128;
        int parity = next % 2;
        // Two characters are built from table positions 0 and 1 with a zero mask.
        String label = buildKey('\0', 2, 0).intern();
        int after = stateA + 61;
        counter = after % 128;
        int afterParity = after % 2;
        return label;
    }

    // Decodes characters from the table, xoring each with a position-scaled seed and the mask.
    private static String buildKey(char mask, int length, int start) {
        char[] out = new char[length];
        int index = 0;
        while ((index < length ? 0 : 1) == 0) {
            int step = stateA + 29;
            counter = step % 128;
            int parity = step % 2;
            // index * seed is computed in long, then the xor is narrowed to its low 16 bits; at
            // index 0 the seed term is zero, so the first character is the table entry xored with
            // mask alone.
            out[index] = (char) (int) (charTable[start + index] ^ index * seed ^ mask);
            index++;
            int after = stateA + 55;
            counter = after % 128;
            if (after % 2 == 0) {}
        }
        return new String(out);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
