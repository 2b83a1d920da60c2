package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
final class CharDecoder {

    private CharDecoder() {
    }

    static char[] unpack(long key, char[] data) {
        return data;
    }
}
