package com.dralatec.traceback.ads;

// Helper of the string hiding: it leaves the data as it is (the hidden strings stay hidden).
final class DigitCheck {

    private DigitCheck() {
    }

    static boolean usesAsciiDigits() {
        return true;
    }
}
