package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
final class KeyMixer {

    private KeyMixer() {
    }

    static void mix(char[] key, char[] state, int index) {
    }
}
