package com.dralatec.traceback.ads;

/**
 * Feistel transform of two 32-bit halves using four S-boxes.
 * When {@code encrypt} is false the subkeys are used in reverse order.
 */
public final class BlockCipher {
    public static void transform(int left, int right, boolean encrypt, int noOfRounds, int[] keys, int[][] sBoxes, int[] out) {
        if (!encrypt) {
            reverseArray(keys);
        }
        for (int i = 0; i < noOfRounds; ++i) {
            int temp = left ^ keys[i];
            left = right ^ (((sBoxes[2][(temp >>> 8) & 0xff] ^ (sBoxes[0][(temp >>> 24)] + sBoxes[1][(temp >>> 16) & 0xff])) + sBoxes[3][temp & 0xff]));
            right = temp;
        }
        left ^= keys[keys.length - 2];
        right ^= keys[keys.length - 1];
        if (!encrypt) {
            reverseArray(keys);
        }
        out[0] = right;
        out[1] = left;
    }

    private static void reverseArray(int[] array) {
        int half = array.length / 2;

        for (int i = 0; i < half; ++i) {
            int tmp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = tmp;
        }
    }
}
