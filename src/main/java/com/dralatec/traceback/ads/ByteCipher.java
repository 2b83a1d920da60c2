package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
final class ByteCipher {

    private ByteCipher() {
    }

    static void cryptBlock(char[] block, int[] key, boolean encrypt) {
    }
}
