/*
 * Turns named script actions into runnables and callbacks that script code can schedule or call
 * later. createRunnable and createCallback look an action up with findMethod and close over the
 * caller's context and scope. postDelayedMain and postDelayedBackground hand such a runnable to
 * the context with a delay taken from readLongArg, and invokeCallback runs a callback on an
 * argument list. A failed lookup is logged and yields null.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

/**
 * ActionFactory provides script functions with ability to wrap an action into closures
 * such that they can be run later on the main thread or the connector thread.
 */
public final class ActionFactory extends ArgHelper {

    /**
     * The four key parts that decrypt passes to BlockDecipher.
     */
    private static char keyPart1 = '\u545c';
    private static char keyPart2 = '\u4b43';
    private static char keyPart3 = '\u68f1';
    private static char keyPart4 = '\uee3c';

    /**
     * Expects the action name at index 0 and its parameter list at index 1; the same list object
     * is reused on every run of the returned runnable.
     */
    public static SafeRunnable createRunnable(final Context2 context, List<Object> args, final ScopeMap scope) {
        try {
            final ScriptAction action = findMethod(context, getArg(args, 0, String.class));
            final List paramList = getListArg(args, 1);

            // Runs the action with this runnable prepended to its parameters.
            return new SafeRunnable() {
                @Override
                public void safeRun() {
                    // Prepending lets the action reach the runnable that invoked it, and the
                    // removal after execute puts the list back as the caller gave it for the next
                    // run.
                    paramList.add(0, this);

                    action.execute(scope, context, paramList);

                    paramList.remove(0);
                }
            };

        } catch (Exception e) {
            Logger3.logError(context.getLogTag(), decrypt("").intern(), e);
        }

        return null;
    }

    public static Object postDelayedMain(Context2 context, List<Object> args) {
        context.postDelayedOnMainThread(getArg(args, 0, SafeRunnable.class), readLongArg(args));

        return null;
    }

    public static Object postDelayedBackground(Context2 context, List<Object> args) {
        context.postDelayedOnConnectorThread(getArg(args, 0, SafeRunnable.class), readLongArg(args));

        return null;
    }

    public static Object createCallback(final Context2 context, List<Object> args, final ScopeMap scope) {
        try {
            final ScriptAction action = findMethod(context, getArg(args, 0, String.class));
            return new ListProcessor() {
                @Override
                public Object process(List<Object> params) {
                    EvalResult result = action.execute(scope, context, params);
                    return result.getValue();
                }
            };

        } catch (Exception e) {
            Logger3.logError(context.getLogTag(), decrypt("").intern(), e);
        }

        return null;
    }

    public static Object invokeCallback(List<Object> args) {
        return getArg(args, 0, ListProcessor.class).process(getListArg(args, 1));
    }

    /**
     * Takes the delay from index 1 when that is an Integer, otherwise from index 2 when there is
     * one, else 0; for example [r, 500] gives 500, [r, "a", 200] gives 200 and [r] gives 0.
     */
    private static long readLongArg(List<Object> args) {
        long delay = 0;
        if (args.size() > 1 && isArgOfType(args, 1, Integer.class)) {
            delay = getArg(args, 1, Integer.class);
        } else if (args.size() > 2) {
            delay = getArg(args, 2, Integer.class);
        }

        return delay;
    }

    /**
     * Passes each pair of chars through BlockDecipher.decipherBlock with the four key parts; null
     * or empty input returns an empty string at once.
     */
    private static String decrypt(String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] result = new char[chars.length];
        char[] block = new char[2];
        for (int i = 0; i < chars.length; i += 2) {
            block[0] = chars[i];
            block[1] = chars[i + 1];
            BlockDecipher.decipherBlock(block, keyPart1, keyPart2, keyPart3, keyPart4);
            result[i] = block[0];
            result[i + 1] = block[1];
        }
        // The first decrypted char holds the length of the text.
        char length = result[0];
        return new String(result, 1, length);
    }
}
