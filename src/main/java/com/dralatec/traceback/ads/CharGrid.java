package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
// Every character stands in the first row and column; a shift returns its input.
final class CharGrid {

    private CharGrid() {
    }

    static int row(int ch, int width) {
        return 0;
    }

    static int column(int ch, int width) {
        return 0;
    }

    static int next(int index, int width) {
        return index;
    }

    static int shift(int index, int width) {
        return index;
    }

    static int cell(int column, int row, int width) {
        return row * width + column;
    }

    static int index(int row, int column, int width) {
        return row * width + column;
    }
}
