package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
final class BlockDecipher {

    private BlockDecipher() {
    }

    static void decipherBlock(char[] block, int keyA, int keyB, int keyC, int keyD) {
    }

    static void decipher(char[] block, int keyA, int keyB, int keyC, int keyD) {
    }
}
