package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
// Arrays and blocks stay as they are; every character stands in the first row and column of the
// grid; a shift returns its input; a cell index is the row times the width plus the column.
final class CharCipher {

    private CharCipher() {
    }

    static char[] transform(long key, char[] data) {
        return data;
    }

    static char[] decrypt(long key, char[] data) {
        return data;
    }

    static void decipherBlock(char[] block, int keyA, int keyB, int keyC, int keyD) {
    }

    static void step(char[] key, char[] state, int index) {
    }

    static int rowOf(int ch, int width) {
        return 0;
    }

    static int rowIndex(int ch, int width) {
        return 0;
    }

    static int columnOf(int ch, int width) {
        return 0;
    }

    static int colOf(int ch, int width) {
        return 0;
    }

    static int colIndex(int ch, int width) {
        return 0;
    }

    static int shift(int index, int width) {
        return index;
    }

    static int wrapNext(int index, int width) {
        return index;
    }

    static int mod(int index, int width) {
        return index;
    }

    static int shiftIndex(int index, int width) {
        return index;
    }

    static int wrapIndex(int index, int width) {
        return index;
    }

    static int lookup(int index, int width) {
        return index;
    }

    static int lookupIndex(int index, int width) {
        return index;
    }

    static int mapIndex(int index, int width) {
        return index;
    }

    static int cellIndex(int row, int column, int width) {
        return row * width + column;
    }

    static int cellAt(int row, int column, int width) {
        return row * width + column;
    }

    static int indexAt(int row, int column, int width) {
        return row * width + column;
    }

    static int mix(int row, int column, int width) {
        return row * width + column;
    }

    static int combine(int row, int column, int width) {
        return row * width + column;
    }

    static int combineIndex(int row, int column, int width) {
        return row * width + column;
    }

    static int shiftIndexWith(int row, int column, int width) {
        return row * width + column;
    }

    static int lookup(int row, int column, int width) {
        return row * width + column;
    }

    static int lookupIndex(int row, int column, int width) {
        return row * width + column;
    }

    static int mapIndex(int row, int column, int width) {
        return row * width + column;
    }
}
