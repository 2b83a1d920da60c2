/*
 * run calls safeRun and catches any Throwable, including Errors, passing it to onThrowableCaught
 * instead of letting it propagate. Subclasses may override onThrowableCaught; the default logs the
 * failure with the runtime class name through Logger2 and Logger3. Anything the handler itself
 * throws is swallowed, so run never throws to the executor or thread that calls it.
 */
package com.dralatec.traceback.ads;

/**
 * A Runnable that runs {@link #safeRun()} and hands anything it throws to
 * {@link #onThrowableCaught(Throwable)} instead of letting it propagate.
 */
public abstract class SafeRunnable2 implements Runnable {

    public abstract void safeRun() throws Exception;

    public void onThrowableCaught(Throwable e) {
        String tag = decodeString('\0', 14, 0).intern();
        Logger2.logInfo(tag, decodeString('\0', 15, 14).intern() + getClass().getName(),
                decodeString('\uc0d7', 6, 29).intern() + getClass().getName() + decodeString('\0', 1, 35).intern(), e);
        Logger3.logErrorQuiet(tag, decodeString('\0', 15, 14).intern() + getClass().getName());
        Logger3.logError(tag, decodeString('\ufcb3', 8, 36).intern(), e);
    }

    private static long decodeSeed = -6535138700610918247L;
    private static char[] decodeKeys = {};

    // Rebuilds an obfuscated string from the key table.
    private static String decodeString(char key, int length, int offset) {
        // Returns an empty string when the requested range runs past the key table.
        if (offset + length > decodeKeys.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (decodeKeys[offset + i] ^ i * decodeSeed ^ key);
        }
        return new String(chars);
    }

    @Override
    public final void run() {
        try
        {
            safeRun();
        }
        catch (Throwable e)
        {
            // Guards against the handler failing, so nothing escapes run.
            try {
                onThrowableCaught(e);
            }
            catch (Throwable ignored) {
            }
        }
    }
}
