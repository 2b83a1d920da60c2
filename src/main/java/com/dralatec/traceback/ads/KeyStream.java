package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
final class KeyStream {

    private KeyStream() {
    }

    static void next(char[] key, char[] state, int index) {
    }

    static void advance(char[] key, char[] state, int index) {
    }
}
