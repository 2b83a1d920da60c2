/*
 * Counts the stored entries whose keys start with the owner's key prefix and hands the number
 * back. safeRun calls store.count on whatever thread the task is posted to (RecordStore posts it
 * to the cache handler). It then passes the result to DeliverCountTask through
 * HandlerDispatcher.runOnMainThread, and that task calls the callback.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;

final class CountTask extends SafeRunnable {
    final RecordStore.CountCallback callback;
    private RecordStore owner;

    CountTask(RecordStore owner, RecordStore.CountCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        // The suffix call passes an empty index array, so unmaskLiteral returns at its first check
        // without touching the mask table.
        int count = owner.store.count(owner.keyPrefix + unmaskLiteral("", false, new int[]{}).intern());
        HandlerDispatcher.runOnMainThread(new DeliverCountTask(this, count));
    }

    private static char[] maskChars = { '%' };

    // Decodes an obfuscated string literal: copies a slice of the mask table,
    // optionally unfolds it with the given bits, rotates, reverses and shifts it.
    private static String unmaskLiteral(String input, boolean reverseFlag, int[] indices)
    {
        // Any other call needs at least four indices: the offset and length of the slice, then
        // delta and shift.
        if (indices.length == 0) return "";
        byte[] bytes;
        try {
            bytes = input != null ? input.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        int offset = indices[0];
        int length = indices[1];
        int delta = indices[2];
        int shift = indices[3];
        char[] chars = maskChars;
        char[] start = new char[length];
        // offset plus length must lie within maskChars, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(chars, offset, start, 0, length);
        if (bytes != null)
        {
            char[] dest = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                // Each output char is twice the mask char, plus one when the matching byte is 1,
                // minus the previous output char. bytes needs at least length entries.
                if (bytes[i] == 1) {
                    dest[i] = (char) ((start[i] << 1) + 1 - previous);
                } else {
                    dest[i] = (char) ((start[i] << 1) - previous);
                }
                previous = dest[i];
            }
            start = dest;
        }
        if (shift > 0) {
            char[] dest = new char[length];
            System.arraycopy(start, 0, dest, 0, length);
            // Rotates left by shift: for "abcde" with shift 2, secondCut is 3 and the result is
            // "cdeab".
            int secondCut = length - shift;
            System.arraycopy(dest, 0, start, secondCut, shift);
            System.arraycopy(dest, shift, start, 0, secondCut);
        }
        if (reverseFlag) {
            char[] output = new char[length];
            for (int i = 0; i < length; i++) {
                output[i] = start[length - i - 1];
            }
            start = output;
        }
        if (delta > 0) {
            for (int i = 0; i < length; i++) {
                // Subtracts delta from every char after any reversal, so it applies to the final
                // order.
                start[i] -= indices[2];
            }
        }
        return new String(start);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
