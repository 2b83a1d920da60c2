/*
 * Serves two roles. Built with a listener and an attribution, it is posted by checkAttribution,
 * and its safeRun sends one event built from the attribution's fields and the Adjust adid. Built
 * with no arguments, its start posts a DelayedAttributionRunnable carrying this reporter and the
 * callback onto the main looper. decode and unscramble rebuild strings from stored data.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;

/**
 * Runs on the main thread. Event data is the attribution's non-null String fields.
 * Also the Singular attribution starter (started with the no-argument constructor).
 */
public final class AttributionReporter extends SafeRunnable implements AttributionStarter {
    private AdjustAttribution attribution;
    private AttributionListener2 listener;
    boolean attributed = false;
    boolean sdkEnabled = false;
    int retryCount = 0;

    ReflectionHelper reflector = new ReflectionHelper();

    AttributionReporter() {
        super();
    }

    AttributionReporter(AttributionListener2 listener, AdjustAttribution attribution) {
        super();
        this.listener = listener;
        this.attribution = attribution;
    }

    @Override
    public final void safeRun() throws Exception {
        // The event name is decoded and interned on each run; the adid argument is null when
        // Adjust's call fails.
        listener.logEvent(decode("\u2573\ufdc1\u925f").intern(),
                AdjustAttributionFetcher.toFieldMap(this.attribution),
                AdjustAttributionFetcher.fetchAdid());
    }

    // The first char is the seed; each following char is xored with its index times the seed and the key.
    private static String decode(String s) {
        // The input must have at least one char, or reading chars[0] throws.
        char[] chars = s.toCharArray();
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // Only the low 16 bits of the long xor survive the char cast.
            result[i - 1] = (char) (int) (chars[i] ^ i * seed ^ xorKey);
        }
        return new String(result);
    }

    private static long xorKey = -4949385104689669933L;

    @Override
    public final void start(Context context, AttributionListener2 callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DelayedAttributionRunnable(this, callback));
    }

    private static char[] keyChars = {};

    // Decodes a string from a slice of keyChars described by keys (offset, length, shift, rotation).
    static String unscramble(String message, boolean bool, int[] keys) throws UnsupportedEncodingException {
        // An empty keys array returns an empty string. Otherwise keys needs at least four entries,
        // and keyChars must hold offset plus length chars, or the copy throws.
        if (keys.length == 0) return "";
        // When message is given, its ISO-8859-1 bytes act as one flag per output char and must be
        // at least length long.
        byte loop[] = message != null ? message.getBytes("ISO-8859-1") : null;

        int offset   = keys[0];
        int length   = keys[1];
        int rndEven  = keys[2];
        int rndOdd   = keys[3];

        char[] keyClone = new char[length];
        System.arraycopy(keyChars, offset, keyClone, 0, length);

        char xor = 0;
        if (loop != null) {
            char[] source = keyClone;
            keyClone = new char[length];
            for (int i = 0; i < length; i++) {
                // A flag of 1 adds one after doubling, and each result subtracts the previous
                // result: source 5 with flag 1 gives 11, then source 3 with flag 0 gives 6 minus
                // 11.
                if (loop[i] == 1) {
                    keyClone[i] = ( char ) ((( source[i] << 1 ) + 1 ) - xor );
                } else {
                    keyClone[i] = ( char ) (( source[i] << 1 ) - xor );
                }
                xor = keyClone[i];
            }
        }

        // Rotates left by rndOdd: with length 5 and rndOdd 2, the chars abcde become cdeab.
        if (rndOdd > 0) {
            char tmp[] = new char[length];
            System.arraycopy(keyClone, 0, tmp, 0, length);
            System.arraycopy(tmp, 0, keyClone, length - rndOdd, rndOdd);
            System.arraycopy(tmp, rndOdd, keyClone, 0, length - rndOdd);
        }

        // The reversal is applied after the rotation.
        if (bool) {
            char tmp[] = new char[length];
            for (int i = 0; i < length; i++) {
                tmp[i] = keyClone[length - i - 1];
            }
            keyClone = tmp;
        }

        if (rndEven > 0) {
            for (int i = 0; i < length; i++) {
                // Subtracts keys[2], the same value as rndEven, from every char.
                keyClone[i] -= keys[2];
            }
        }
        return new String(keyClone);
    }
}
