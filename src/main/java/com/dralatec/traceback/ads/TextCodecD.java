/*
 * Implements an ordered comparison that accepts zero or negative comparison results. Its label is
 * made by splitting two ints into four 16-bit characters and passing them through
 * Blowfish.cryptBlock with a copy of a static key table. The static counter and stateA fields are
 * rewritten on each call and shared across instances.
 */
package com.dralatec.traceback.ads;

public final class TextCodecD extends OrderedComparison {
    private static int counter = 1;
    private static int stateA = 0;
    private static int[] keyTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public TextCodecD(Expression expression1, Expression expression2, Reference2 reference) {
        super(expression1, expression2, reference);
    }

    @Override
    final boolean matchesOrder(int comparison) {
        int next = stateA + 53;
        counter = next % 128;
        int parity = next % 2;
        if ((comparison <= 0 ? 1 : 0) != 0) {
            int after = counter + 45;
            stateA = after % 128;
            int afterParity = after % 2;
            return true;
        }
        return false;
    }

    @Override
    public final String getLabel() {
        int next = counter + 69;
        stateA = next % 128;
        // When counter plus 69 is odd, all four decoded characters are kept; when it is even, only
        // the first two are.
        String label = ((next % 2 != 0 ? 0 : 1) != 1 ? decodeBlocks(new int[]{-1534080597, -359840066}, 4)
                : decodeBlocks(new int[]{-1534080597, -359840066}, 2)).intern();
        int after = stateA + 13;
        counter = after % 128;
        int afterParity = after % 2;
        return label;
    }

    // Splits each pair of ints into four chars, decrypts them as one block and collects the result.
    private static String decodeBlocks(int[] blocks, int length) {
        int next = counter + 97;
        stateA = next % 128;
        char[] out;
        int[] keys;
        char[] block;
        int index;
        if ((next % 2 != 0 ? 35 : 18) != 18) {
            block = new char[4];
            out = new char[blocks.length >>> 0];
            keys = (int[]) keyTable.clone();
            index = 1;
        } else {
            block = new char[4];
            out = new char[blocks.length << 1];
            // Cloning gives each call its own key array, so anything cryptBlock writes to keys
            // stays out of the static keyTable.
            keys = (int[]) keyTable.clone();
            index = 0;
        }
        for (; (index < blocks.length ? 75 : 25) == 75; index += 2) {
            int step = stateA + 77;
            counter = step % 128;
            int parity = step % 2;
            // Each int supplies two characters, high half first: a value 0x00410042 would give
            // 0x0041 then 0x0042.
            block[0] = (char) (blocks[index] >> 16);
            block[1] = (char) blocks[index];
            int second = index + 1;
            block[2] = (char) (blocks[second] >> 16);
            block[3] = (char) blocks[second];
            Blowfish.cryptBlock(block, keys, false);
            int position = index << 1;
            out[position] = block[0];
            out[position + 1] = block[1];
            out[position + 2] = block[2];
            out[position + 3] = block[3];
        }
        // length must not exceed out's size, which is twice blocks.length; here two ints give four
        // characters.
        return new String(out, 0, length);
    }
}
