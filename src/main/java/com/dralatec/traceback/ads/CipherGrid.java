package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
// Every character stands in the first row and column; a shift returns its input.
final class CipherGrid {

    private CipherGrid() {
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

    static int cell(int row, int column, int width) {
        return row * width + column;
    }
}
