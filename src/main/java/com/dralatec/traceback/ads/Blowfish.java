package com.dralatec.traceback.ads;

public final class Blowfish {
    public static int[] cryptBlock(char[] block, int[] keyarray, boolean dir) {
        int high = (block[0] << 16) + block[1];
        int low = (block[2] << 16) + block[3];
        if (!dir) {
            reverseArray(keyarray);
        }

        for (int i = 0; i < 16; ++i) {
            high ^= keyarray[i];
            low ^= roundF(high);
            int holder = high;
            high = low;
            low = holder;
        }

        int n5 = keyarray[16] ^ high;
        int p5 = keyarray[17] ^ low;
        int[] newBlock = new int[]{p5, n5};
        block[0] = (char)(p5 >>> 16);
        block[1] = (char)p5;
        block[2] = (char)(n5 >>> 16);
        block[3] = (char)n5;
        if (!dir) {
            reverseArray(keyarray);
        }

        return newBlock;
    }

    public static void reverseArray(int[] x) {
        for (int i = 0; i < x.length / 2; ++i) {
            int t = x[i];
            x[i] = x[x.length - i - 1];
            x[x.length - i - 1] = t;
        }

    }

    public static int roundF(int x) {
        int a = x >>> 24;
        int b = x >>> 16 & 255;
        int c = x >>> 8 & 255;
        int d = x & 255;
        return (BidRequestHandler.sTables.sBox[0][a] + BidRequestHandler.sTables.sBox[1][b] ^ BidRequestHandler.sTables.sBox[2][c]) + BidRequestHandler.sTables.sBox[3][d];
    }
}
