package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;

public final class AttributionReporter implements AttributionStarter {
    boolean attributed = false;
    boolean sdkEnabled = false;
    int retryCount = 0;

    ReflectionHelper reflector = new ReflectionHelper();

    @Override
    public final void start(Context context, AttributionListener2 callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DelayedAttributionRunnable(this, callback));
    }

    private static char[] keyChars = {};

    // Decodes a string from a slice of keyChars described by keys (offset, length, shift, rotation).
    static String unscramble(String message, boolean bool, int[] keys) throws UnsupportedEncodingException {
        byte loop[] = message != null ? message.getBytes("") : null;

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
                if (loop[i] == 1) {
                    keyClone[i] = ( char ) ((( source[i] << 1 ) + 1 ) - xor );
                } else {
                    keyClone[i] = ( char ) (( source[i] << 1 ) - xor );
                }
                xor = keyClone[i];
            }
        }

        if (rndOdd > 0) {
            char tmp[] = new char[length];
            System.arraycopy(keyClone, 0, tmp, 0, length);
            System.arraycopy(tmp, 0, keyClone, length - rndOdd, rndOdd);
            System.arraycopy(tmp, rndOdd, keyClone, 0, length - rndOdd);
        }

        if (bool) {
            char tmp[] = new char[length];
            for (int i = 0; i < length; i++) {
                tmp[i] = keyClone[length - i - 1];
            }
            keyClone = tmp;
        }

        if (rndEven > 0) {
            for (int i = 0; i < length; i++) {
                keyClone[i] -= keys[2];
            }
        }
        return new String(keyClone);
    }
}
