package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
// Every character stands in the first row and column; a shift returns its input.
final class GridCipher {

    private GridCipher() {
    }

    static int rowOf(int ch, int width) {
        return 0;
    }

    static int columnOf(int ch, int width) {
        return 0;
    }

    static int row(int ch, int width) {
        return 0;
    }

    static int column(int ch, int width) {
        return 0;
    }

    static int shift(int index, int width) {
        return index;
    }

    static int step(int index, int width) {
        return index;
    }

    static int advance(int index, int width) {
        return index;
    }

    static int next(int index, int width) {
        return index;
    }

    static int index(int column, int row, int width) {
        return row * width + column;
    }

    static int cellIndex(int row, int column, int width) {
        return row * width + column;
    }

    static int cellAt(int row, int column, int width) {
        return row * width + column;
    }
}
