/*
 * Intercepts MediaPlayer completion. onCompletion notifies a CompletionCallback, logs anything it
 * throws through Logger2, and then passes the player to the wrapped listener when there is one.
 * decodeText builds the log labels by deciphering pairs of chars with the four static key chars.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

public final class CompletionListenerWrapper extends Wrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {

    // Counters that drive the opaque branch conditions below
    private static int branchState;
    private static int branchSeed = 1;
    /**
     * These four chars go to BlockDecipher.decipherBlock as key0 to key3 for each pair.
     */
    private static char key2 = '\u5223';
    private static char key3 = '\ue4f0';
    private static char key0 = '\u24e1';
    private static char key1 = '\uf6a2';
    private CompletionCallback completionCallback;

    public interface CompletionCallback {
        void onCompleted(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer);
    }

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener onCompletionListener, CompletionCallback completionCallback) {
        super(onCompletionListener);
        this.completionCallback = completionCallback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        try {
            this.completionCallback.onCompleted(this, mediaPlayer);
        } catch (Throwable th) {
            Logger2.logWarning(decodeText("").intern(), decodeText("").intern(), th);
        }
        if ((getWrapped() != null ? 0 : 1) != 1) {
            int step = branchSeed + 101;
            branchState = step % 128;
            if (step % 2 != 0) {
                getWrapped().onCompletion(mediaPlayer);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                getWrapped().onCompletion(mediaPlayer);
            }
            int nextStep = branchSeed + 43;
            branchState = nextStep % 128;
            int parity = nextStep % 2;
        }
        int endStep = branchSeed + 29;
        branchState = endStep % 128;
        if ((endStep % 2 != 0 ? 37 : 4) != 4) {
            try {
                ((CompletionListenerWrapper) null).superHashCode();
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Deciphers the input two chars at a time. The first deciphered char gives the result length,
     * and the result is taken from the chars after it, so a first char of 3 returns decoded[1..3].
     * The input length must be even, because each step also reads the char after i, and that first
     * char must not exceed the chars that follow it.
     */
    private static String decodeText(String str) {
        if (str == null || str.isEmpty()) return "";
        Object source = str;
        if ((str != null ? 1 : 0) == 1) {
            int step = branchState + 47;
            branchSeed = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                source = str.toCharArray();
                try {
                    int zero = 5 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                source = str.toCharArray();
            }
        }
        char[] charArray = (char[]) source;
        char[] decoded = new char[charArray.length];
        char[] pair = new char[2];
        int step = branchState + 83;
        branchSeed = step % 128;
        if (step % 2 == 0) {}
        for (int i = 0; i < charArray.length; i += 2) {
            int loopStep = branchState + 105;
            branchSeed = loopStep % 128;
            int loopParity = loopStep % 2;
            pair[0] = charArray[i];
            int next = i + 1;
            pair[1] = charArray[next];
            // pair is reused across iterations and its deciphered contents are read back, so they
            // are copied out before the next pair is loaded.
            BlockDecipher.decipherBlock(pair, key0, key1, key2, key3);
            decoded[i] = pair[0];
            decoded[next] = pair[1];
        }
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    // Invoked on a null receiver to raise a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }
}
