/*
 * Reports a failed send to a BatchListener on the main thread, posted by DispatchTask. safeRun
 * takes the HTTP status code from the record when one exists and uses -1 otherwise, then passes
 * the record and a message ending in that code to onFailure. decodeKey builds the message prefix
 * by running pairs of ints through Blowfish.cryptBlock with a copy of keyInts.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class FailureNotifier extends SafeRunnable {

    private static int opCount = 1;
    private static int opIndex;
    private static int[] keyInts = {};
    private Record record;
    private BatchListener listener;

    FailureNotifier(Record record, BatchListener listener) {
        this.record = record;
        this.listener = listener;
    }

    @Override
    public final void safeRun() throws Exception {
        opCount = (opIndex + 123) % 128;
        // -1 stands for a missing record in the message.
        int code = -1;
        if (record != null) {
            opIndex = (opCount + 105) % 128;
            code = record.getInfo().getStatusCode();
        }
        listener.onFailure(record, decodeKey(new int[]{}, 69).intern() + code);
        opIndex = (opCount + 35) % 128;
    }

    // Decodes an obfuscated string block by block
    private static String decodeKey(int[] codes, int len) {
        // Empty input returns at once, before the cipher or keys are touched.
        if (codes.length == 0) return "";
        opIndex = (opCount + 27) % 128;
        char[] szBlock = new char[4];
        // Each pair of ints gives four chars, the high and then low 16 bits of each, so codes must
        // have even length and data is twice as long; len then trims, e.g. 4 ints give 8 chars and
        // len 5 keeps the first 5.
        char[] data = new char[codes.length << 1];
        // A copy is used so any change cryptBlock makes to the key array does not reach the shared
        // keyInts.
        int[] keys = keyInts.clone();
        for (int i = 0; i < codes.length; i += 2) {
            opIndex = (opCount + 59) % 128;

            szBlock[0] = ((char) (codes[i] >> 16));
            szBlock[1] = ((char) codes[i]);
            int j = i + 1;
            szBlock[2] = ((char) (codes[j] >> 16));
            szBlock[3] = ((char) codes[j]);
            Blowfish.cryptBlock(szBlock, keys, false);
            int k = i << 1;
            data[k] = szBlock[0];
            data[(k + 1)] = szBlock[1];
            data[(k + 2)] = szBlock[2];
            data[(k + 3)] = szBlock[3];
        }
        String result = new String(data, 0, len);

        opCount = (opIndex + 57) % 128;
        return result;
    }
}
