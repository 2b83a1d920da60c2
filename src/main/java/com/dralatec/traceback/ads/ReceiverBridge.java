/*
 * Reaches a helper object purely by reflection through ReflectInvoker: createHelper loads a class
 * by a decoded name, trying a second name when the first is not found, and calls a static method
 * on it with the Context. registerReceiver and unregisterReceiver then look up and invoke methods
 * on that helper with the receiver, and the filter when registering. Only IllegalAccessException
 * and InvocationTargetException are caught; createHelper then returns null and the other two
 * return silently. The static index and offset counters are stepped like those in ConfigEntry and
 * decide, by parity, some exits.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class ReceiverBridge {
    private static int index = 1;
    private static long key = 5378935996443422621L;
    private static int offset;

    public static Object createHelper(Context context) {
        Class<?> clazz = ReflectInvoker.loadClass(decryptString("").intern(), false);
        // 35 marks a missing class; only then is the second name tried.
        if ((clazz == null ? 35 : 80) == 35) {
            // fall back to another class name when the first one is missing
            int next = offset + 89;
            index = next % 128;
            int parity = next % 2;
            clazz = ReflectInvoker.loadClass((parity != 0 ? decryptString("") : decryptString("")).intern(), false);
        }

        Object result;
        // invoke with a null receiver calls the found method as a static method; the argument list
        // is passed to findMethod alongside the name.
        try {
            result = ReflectInvoker.findMethod(clazz, decryptString("").intern(),
                    Arrays.asList(new Object[]{context})).invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
        int after = offset + 1;
        index = after % 128;
        if (after % 2 == 0) {
            // deliberately throws a NullPointerException on this branch
            try {
                ((ReceiverBridge) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public static void registerReceiver(Object helper, BroadcastReceiver receiver, IntentFilter filter) {
        int next = offset + 19;
        index = next % 128;
        int parity = next % 2;
        try {
            // The method is looked up on the helper object itself and invoked with it as receiver,
            // so helper should be what createHelper returned.
            ReflectInvoker.findMethod(helper, decryptString("").intern(),
                    Arrays.asList(new Object[]{receiver, filter})).invoke(helper, receiver, filter);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return;
        }
        int after = index + 91;
        offset = after % 128;
        int afterParity = after % 2;
    }

    public static void unregisterReceiver(Object helper, BroadcastReceiver receiver) {
        int next = index + 77;
        offset = next % 128;
        int parity = next % 2;
        try {
            ReflectInvoker.findMethod(helper, decryptString("").intern(),
                    Arrays.asList(new Object[]{receiver})).invoke(helper, receiver);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return;
        }
        int after = index + 79;
        offset = after % 128;
        int afterParity = after % 2;
    }

    public static Class<?> findClass() {
        Class<?> desc = ReflectInvoker.loadClass(decryptString("").intern(), false);
        // 7 marks a missing class, which triggers the same second-name lookup as createHelper; the
        // class may still be null afterwards.
        if ((desc == null ? 7 : 27) != 27) {
            desc = ReflectInvoker.loadClass(decryptString("").intern(), false);
            int step = offset + 103;
            index = step % 128;
            int stepParity = step % 2;
        }
        int next = offset + 81;
        index = next % 128;
        // Odd next gives 4 and returns the class; even next falls into the null array read.
        if ((next % 2 == 0 ? 28 : 4) != 28) {
            return desc;
        }
        try {
            int length = ((Object[]) null).length;
            return desc;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Transforms the input with key via ArrayTransform, then rewrites the chars after a four-char
     * header and returns only those chars, so the transformed array must hold at least four chars.
     */
    private static String decryptString(String input) {
        if (input == null || input.isEmpty()) return "";
        char[] chars = input != null ? input.toCharArray() : null;
        char[] decrypted = ArrayTransform.transform(key, chars);
        int next = index + 117;
        offset = next % 128;

        // the first four chars are a header; the rest is decoded in place
        for (int i = 4; i < decrypted.length; ) {
            // index is not changed inside the loop, so step and the branch taken are the same on
            // every pass of one call.
            int step = index + 35;
            offset = step % 128;
            if (step % 2 == 0) {
                // Even step: XORs each char with header char i % 4 and (i - 4) * key, truncated to
                // char, advancing one char at a time.
                decrypted[i] = (char) (decrypted[i] ^ decrypted[i % 4] ^ (i - 4) * key);
                i++;
            } else {
                decrypted[i] = (char) ((decrypted[i] | decrypted[i >>> 3]) & (i >> 5 ^ key));
                // Odd step: combines with the char at i >>> 3 and a mask from key, then jumps 85
                // positions.
                i += 85;
            }
        }

        return new String(decrypted, 4, decrypted.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
