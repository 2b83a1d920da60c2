package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

public final class TouchWrapper extends Wrapper<View.OnTouchListener> implements View.OnTouchListener {

    private static char gridWidth = '\u0005';
    // Counters that drive the opaque branch conditions below
    private static int branchSeed = 1;
    private static int branchState;
    private static char[] alphabet = {};

    private TouchCallback touchCallback;

    public interface TouchCallback {
        boolean onTouched(TouchWrapper touchWrapper, View view, MotionEvent motionEvent);
    }

    public TouchWrapper(View.OnTouchListener onTouchListener, TouchCallback touchCallback) {
        super(onTouchListener);
        this.touchCallback = touchCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int step = branchState + 53;
        branchSeed = step % 128;
        int parity = step % 2;
        try {
            this.touchCallback.onTouched(this, view, motionEvent);
        } catch (Throwable th) {
            Logger2.logWarning(decodeName(24, (byte) 25, "").intern(), decodeName(28, (byte) 38, "").intern(), th);
        }
        Object wrapped = getWrapped();
        int one = 1;
        if ((wrapped != null ? 1 : 0) != 1) {
            return false;
        }
        boolean onTouch = getWrapped().onTouch(view, motionEvent);
        int nextStep = branchSeed + 45;
        branchState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : one) != 0) {
            try {
                int quotient = 24 / 0;
                return onTouch;
            } catch (Throwable th) {
                throw th;
            }
        }
        return onTouch;
    }

    private static String decodeName(int length, byte offset, String str) {
        if (str == null || str.isEmpty()) return "";
        Object source = str;
        int step = branchSeed + 19;
        branchState = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity != 0 ? 0 : 1) != 1) {
            try {
                ((TouchWrapper) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
            if (str != null) {
                source = str.toCharArray();
            }
        } else if ((str != null ? 0 : 1) == 0) {
            source = str.toCharArray();
        }
        char[] input = (char[]) source;
        char[] table = alphabet;
        char width = gridWidth;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - offset);
        }
        if ((length > 1 ? 73 : 87) == 73) {
            for (int i = 0; i < length; i += 2) {
                int loopStep = branchSeed + 97;
                branchState = loopStep % 128;
                int loopParity = loopStep % 2;
                char first = input[i];
                int next = i + 1;
                char second = input[next];
                if (first == second) {
                    output[i] = (char) (first - offset);
                    output[next] = (char) (second - offset);
                } else {
                    int rowOf = CharCipher.rowOf(first, width);
                    int colOf = CharCipher.colOf(first, width);
                    int rowOf2 = CharCipher.rowOf(second, width);
                    int colOf2 = CharCipher.colOf(second, width);
                    if ((colOf == colOf2 ? 0 : 1) != 0) {
                        if (rowOf == rowOf2) {
                            int lookup = CharCipher.lookup(colOf, width);
                            int lookup2 = CharCipher.lookup(colOf2, width);
                            int lookup3 = CharCipher.lookup(rowOf, lookup, width);
                            int lookup4 = CharCipher.lookup(rowOf2, lookup2, width);
                            output[i] = table[lookup3];
                            output[next] = table[lookup4];
                        } else {
                            int lookup5 = CharCipher.lookup(rowOf, colOf2, width);
                            int lookup6 = CharCipher.lookup(rowOf2, colOf, width);
                            output[i] = table[lookup5];
                            output[next] = table[lookup6];
                            int swapStep = branchState + 61;
                            branchSeed = swapStep % 128;
                            int swapParity = swapStep % 2;
                        }
                    } else {
                        int lookup7 = CharCipher.lookup(rowOf, width);
                        int lookup8 = CharCipher.lookup(rowOf2, width);
                        int lookup9 = CharCipher.lookup(lookup7, colOf, width);
                        int lookup10 = CharCipher.lookup(lookup8, colOf2, width);
                        output[i] = table[lookup9];
                        output[next] = table[lookup10];
                    }
                }
            }
        }
        String result = new String(output);
        int endStep = branchState + 23;
        branchSeed = endStep % 128;
        if ((endStep % 2 != 0 ? 1 : zero) != 0) {
            return result;
        }
        try {
            ((TouchWrapper) null).superHashCode();
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Invoked on a null receiver to raise a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }
}
