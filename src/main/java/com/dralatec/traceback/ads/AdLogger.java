/*
 * Static logging helpers that forward messages to Logger3 for info and Logger2 for errors. Each
 * prefixes the source name with a fixed tag. logError also sends the exception and a short
 * identifier derived from the message text.
 */
package com.dralatec.traceback.ads;

public final class AdLogger {

    private static int counter1;
    private static long SEED_POLY = 6286895018855272701L;
    private static int counter2 = 1;

    /**
     * Информационное сообщение.
     *
     * @param module Источник сообщения.
     * @param message Текст сообщения.
     */
    public static void logInfo(String module, String message) {
        Logger3.logInfo(unscramble("").intern() + module, message);
        counter1 = (counter2 + 115) % 128;
    }

    /**
     * Лог ошибок.
     *
     * @param scope Источник исключения.
     * @param message Текст сообщения.
     * @param exception Исключение.
     */
    public static void logError(String scope, String message, Throwable exception) {
        // The identifier is the hex form of message.hashCode(), so identical message texts always
        // share it; a null message throws NullPointerException here before anything is logged.
        Logger2.logJson(
                unscramble("").intern() + scope, message,
                Integer.toHexString(message.hashCode()), exception, null, false);
        int step = counter1 + 43;
        counter2 = step % 128;
        if (step % 2 != 0) return;
        throw null;
    }

    private static String unscramble(String word) {
        if (word == null || word.isEmpty()) return "";
        char[] input = null;

        if (word != null) {
            counter2 = (counter1 + 87) % 128;
            input = word.toCharArray();
        }

        char seed = input[0];
        char[] output = new char[input.length - 1];

        int i = 1;
        while (i < input.length) {
            int step = counter2 + 1;
            counter1 = step % 128;
            if (step % 2 != 0) {
                output[i / 1] = (char) ((input[i] ^ i / seed) * SEED_POLY);
                i += 111;
                continue;
            }
            output[i - 1] = (char) (input[i] ^ i * seed ^ SEED_POLY);
            i++;
        }
        return new String(output);
    }
}
