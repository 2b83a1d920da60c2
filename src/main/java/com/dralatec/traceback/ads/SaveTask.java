/*
 * Runs one named adapter load on the owning PlatformModule as a SafeRunnable. It logs a debug
 * line, then calls loadAdapters. If that throws, it posts a failure event for the name to the main
 * thread, caches the root cause text under errorKey, and logs the error. decodeString builds the
 * log texts from its arguments and static key fields, and advances the shared step counters.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class SaveTask extends SafeRunnable {
    private PlatformModule owner;
    private Context context;
    /**
     * Cache key under which the failure text is stored when loading fails.
     */
    private String errorKey;
    /**
     * Raw list handed unchanged to loadAdapters.
     */
    private List items;
    private String name;

    SaveTask(PlatformModule owner, String name, Context context, String errorKey, List items) {
        this.owner = owner;
        this.name = name;
        this.context = context;
        this.errorKey = errorKey;
        this.items = items;
    }

    @Override
    public final void safeRun() {
        // Logged before the load, so the attempt is recorded even when loadAdapters throws.
        Logger3.logDebugForced(decodeString("", "\0\0\0\0", '\u5f55', 0, "").intern(),
                decodeString("", "\0\0\0\0", '\0', -271467289, "").intern() + this.name);
        try {
            this.owner.loadAdapters(this.context, this.errorKey, this.name, this.items);
        } catch (Throwable e) {
            EventTracker tracker = this.owner.connector;
            String str = this.name;
            SyncResult.FailKind failKind = SyncResult.FailKind.DEFAULT;
            // The event is posted through the main-thread dispatcher instead of being fired on the
            // current thread.
            HandlerDispatcher.runOnMainThread(new EventTracker$2(tracker, str, failKind));
            // Only the innermost cause is cached. For example, an IOException wrapped in a
            // RuntimeException stores the IOException's text.
            this.owner.getStringCache().put(this.errorKey, Logger2.getRootCause(e).toString());
            Logger2.logWithStackLine(decodeString("", "\0\0\0\0", '\u5f55', 0, "").intern(),
                    decodeString("", "\0\0\0\0", '\0', 445802382, "").intern() + this.name, e, true, true, true);
            return;
        }
        int step = decodeState + 111;
        decodeIndex = step % 128;
        if (step % 2 != 0) {
            return;
        }
        // Deliberately throws on this path
        int length = ((Object[]) null).length;
    }

    // Decodes an obfuscated string using a rolling four-character key
    private static String decodeString(String encoded, String secret, char shifterA, int shifterB, String seedText) {
        // Null or empty input returns before any counter update, so decodeState is unchanged for
        // such calls.
        if (encoded == null || encoded.isEmpty()) return "";
        char[] seedChars = null;
        char[] secretChars = null;
        char[] encodedChars = null;
        int step = decodeState + 55;
        decodeIndex = step % 128;
        if (step % 2 == 0) {
            // Deliberately throws on this path
            int unused = ((Object[]) null).length;
            if (seedText != null) {
                seedChars = seedText.toCharArray();
            }
        } else if (seedText != null) {
            seedChars = seedText.toCharArray();
        }
        if (secret != null) {
            secretChars = secret.toCharArray();
        }
        if (encoded != null) {
            encodedChars = encoded.toCharArray();
        }
        // The working key needs at least four chars and the working seed at least three, for the
        // indexing below.
        char[] dynamicKey = (char[]) seedChars.clone();
        char[] dynamicSeed = (char[]) secretChars.clone();
        // shifterA is XORed into key slot 0 and shifterB is added to seed slot 2, so each call
        // starts from its own key.
        dynamicKey[0] = (char) (dynamicKey[0] ^ shifterA);
        dynamicSeed[2] = (char) (dynamicSeed[2] + shifterB);
        int length = encodedChars.length;
        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            CharMixer.mixStep(dynamicKey, dynamicSeed, i);
            // Key slot (i+3)%4 is used: slot 3 for i=0, slot 0 for i=1. The long decodeKeyB widens
            // the XOR, and the result is narrowed back to char.
            output[i] = (char) (((encodedChars[i] ^ dynamicKey[(i + 3) % 4]) ^ decodeKeyB) ^ decodeKeyA ^ decodeKeyC);
        }
        String result = new String(output);
        decodeState = (decodeIndex + 109) % 128;
        return result;
    }

    private static int decodeKeyA;
    private static long decodeKeyB;
    /**
     * Static, so every instance and every decode call reads and rewrites the same counters.
     */
    private static int decodeState;
    private static int decodeIndex = 1;
    private static char decodeKeyC = '\ud3ad';
}
