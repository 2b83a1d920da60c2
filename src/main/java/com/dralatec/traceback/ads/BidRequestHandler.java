package com.dralatec.traceback.ads;

/**
 * Helper of the string hiding: the S-boxes that {@link Blowfish#roundF(int)} reads. Like the rest of the
 * hidden data they are blank in this commit (all zero), so the hidden strings stay hidden.
 */
final class BidRequestHandler {
    static final Tables sTables = new Tables();

    static final class Tables {
        final int[][] sBox = new int[4][256];
    }
}
