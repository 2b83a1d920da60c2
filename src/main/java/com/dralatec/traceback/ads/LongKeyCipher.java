package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
final class LongKeyCipher {

    private LongKeyCipher() {
    }

    static char[] apply(long key, char[] data) {
        return data;
    }
}
