/*
 * Intercepts MediaPlayer info events. onInfo notifies an InfoCallback, logs anything it throws
 * through Logger2, and then returns the wrapped listener's answer, or false when there is none.
 * The callback's boolean result is ignored, so only the wrapped listener decides whether the event
 * counts as handled. decodeMessage builds the log labels by running Blowfish over packed int data
 * with a copy of the static key.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

public final class InfoListenerWrapper extends Wrapper<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {
    // Counters that drive the opaque branch conditions below
    private static int branchState;
    private static int branchSeed = 1;
    private static int[] key = {};

    private InfoCallback onInfo;

    public interface InfoCallback {
        boolean onInfoEvent(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer, int what, int extra);
    }

    public InfoListenerWrapper(MediaPlayer.OnInfoListener onInfoListener, InfoCallback onInfoCallback) {
        super(onInfoListener);
        this.onInfo = onInfoCallback;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        int one = 1;
        callback: {
            try {
                this.onInfo.onInfoEvent(this, mediaPlayer, what, extra);
            } catch (Throwable th) {
                Logger2.logWarning(decodeMessage(new int[]{}, 23).intern(),
                        decodeMessage(new int[]{}, 27).intern(), th);
                break callback;
            }
            int step = branchSeed + 119;
            branchState = step % 128;
            if (step % 2 != 0) {}
        }
        if ((getWrapped() == null ? 0 : one) != 0) {
            int step = branchState + 5;
            branchSeed = step % 128;
            int parity = step % 2;
            return getWrapped().onInfo(mediaPlayer, what, extra);
        }
        return false;
    }

    /**
     * Each int carries two chars, high 16 bits first, so a pair of ints fills one four-char block;
     * 0x00410042 yields 0x41 then 0x42. data needs an even length, each block lands at index i *
     * 2, and the string keeps the first length chars.
     */
    private static String decodeMessage(int[] data, int length) {
        if (data.length == 0) return "";
        int step = branchState + 69;
        branchSeed = step % 128;
        char[] block;
        char[] decoded;
        Object keyCopy;
        if ((step % 2 == 0 ? 53 : 59) != 53) {
            block = new char[4];
            decoded = new char[data.length << 1];
            keyCopy = key.clone();
        } else {
            block = new char[5];
            decoded = new char[data.length % 1];
            keyCopy = key.clone();
        }
        int[] roundKey = (int[]) keyCopy;
        for (int i = 0; (i < data.length ? 1 : 0) != 0; i += 2) {
            int loopStep = branchSeed + 51;
            branchState = loopStep % 128;
            int loopParity = loopStep % 2;
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            Blowfish.cryptBlock(block, roundKey, false);
            int out = i << 1;
            decoded[out] = block[0];
            decoded[out + 1] = block[1];
            decoded[out + 2] = block[2];
            decoded[out + 3] = block[3];
        }
        return new String(decoded, 0, length);
    }
}
