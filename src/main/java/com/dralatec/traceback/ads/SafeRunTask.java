/*
 * Task that, when run, gets the ReportScheduler for the core's context and schedules a
 * SafeRunTaskAction wrapping this task. The schedule name is decoded from a character table. The
 * two flags and the name are held as package-visible finals that this class never reads itself.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SafeRunTask extends SafeRunnable {
    final boolean flagA;
    final String name;
    final boolean flagB;
    final TracebackCore core;

    private static int callCounter = 1;
    private static int lastIndex;
    private static char[] encodedChars = {'\u4834', '\u6a50', '\u0cef', '\u2f7f', '\uc1c4', '\ue412', '\u86af', '\ub922',
            '\u5b51', '\u7df8', '\u104d', '\u328d', '\ud51f', '\uf7aa'};
    private static long decodeKey = 8856283538455011950L;

    SafeRunTask(TracebackCore core, boolean flagA, String name, boolean flagB) {
        super();
        this.core = core;
        this.flagA = flagA;
        this.name = name;
        this.flagB = flagB;
    }

    @Override
    public final void safeRun() {
        // The schedule name is 14 chars decoded from offset 0 of the table, then interned.
        ReportScheduler.getInstance(TracebackCore.contextOf(this.core)).schedule(decodeString(14, 0, '\u4852').intern(), new SafeRunTaskAction(this));
        int next = callCounter + 105;
        lastIndex = next % 128;
        if (next % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable varException) {
                throw varException;
            }
        }
    }

    // Decodes a string from the encoded character table.
    private static String decodeString(int length, int offset, char key) {
        char[] chars = new char[length];
        int counter = callCounter + 31;
        lastIndex = counter % 128;
        int flag = counter % 2;
        int index = 0;
        while (index < length) {
            int next = callCounter + 53;
            lastIndex = next % 128;
            if (next % 2 == 0) {
                // On this branch each table char is XORed with index times decodeKey and with the
                // key, and the result is truncated to 16 bits. At index 0 the result is just the
                // table char XOR the key.
                chars[index] = (char) (encodedChars[offset + index] ^ ((long) index * decodeKey) ^ key);
                index += 1;
                continue;
            }
            chars[index] = (char) (encodedChars[offset - index] / (index % decodeKey) ^ key);
            index += 59;
        }
        return new String(chars);
    }
}
