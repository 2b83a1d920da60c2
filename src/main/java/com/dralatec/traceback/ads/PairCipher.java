package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
// A block stays as it is; every character stands in the first row and column; a shift returns its input.
final class PairCipher {

    private PairCipher() {
    }

    static void decrypt(char[] pair, int keyA, int keyB, int keyC, int keyD) {
    }

    static void decipher(char[] pair, int keyA, int keyB, int keyC, int keyD) {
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

    static int indexAt(int row, int column, int width) {
        return row * width + column;
    }
}
