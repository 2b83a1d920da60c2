/*
 * Runs one JSON send off the main thread for a JsonStore. doInBackground takes a BatchListener and
 * a JsonStore.Provider, and asks the provider for a Record only while the store's storage reports
 * a connection. It posts the outcome back to the main thread through SuccessNotifier or
 * FailureNotifier. Without a connection it registers a RetryOnConnectTask on the storage, which
 * later dispatches the same listener and provider again. decodeText builds the log and failure
 * message prefixes from its static table.
 */
package com.dralatec.traceback.ads;

import android.os.AsyncTask;

final class DispatchTask extends AsyncTask<Object, Object, Object> {
    private static int opCount = 1;
    private static int opIndex;

    private static boolean useShift = true;
    private static int shift = 21;
    private static char[] table = new char[]{};

    private static boolean useXor = true;

    /**
     * The owning store: its storage is checked for connectivity here, and RetryOnConnectTask
     * reaches through this field to dispatch again.
     */
    final JsonStore store;

    DispatchTask(JsonStore store) {
        this.store = store;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        opIndex = (opCount + 9) % 128;
        // params must hold the listener at index 0 and the provider at index 1, the order
        // JsonStore.dispatch passes them; any other type throws ClassCastException here, outside
        // the try block, so no callback is posted.
        final BatchListener listener = (BatchListener) params[0];
        JsonStore.Provider expression = (JsonStore.Provider) params[1];
        if (store.storage.isConnected()) {
            try {
                // The provider's network work runs on this background thread; a null Record goes
                // to FailureNotifier, which reports status code -1.
                final Record resultRecord = expression.create();
                if (resultRecord == null) {
                    HandlerDispatcher.runOnMainThread(new FailureNotifier(resultRecord, listener));
                } else {
                    // The body is read here, on the background thread, only for the debug log
                    // before success is posted.
                    String str = HttpHelper.getBody(resultRecord);
                    Logger3.logDebug(JsonStore.logTag, decodeText(127, null, null, "").intern() + str);
                    HandlerDispatcher.runOnMainThread(new SuccessNotifier(listener, resultRecord));
                    opIndex = (opCount + 15) % 128;
                }
            } catch (Exception e) {
                // Any exception from create, reading the body or logging ends as onFailure with a
                // null record and a message ending in the exception's localized text; it is held
                // in a final local so the posted Runnable can read it.
                final String reason = decodeText(127, null, null, "").intern() + e.getLocalizedMessage();
                HandlerDispatcher.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(null, reason);
                    }
                });
            }
            // Delivery happens through the posted runnables, so the task result is always null.
            return null;
        }
        // if not connected, wait for connectivity
        store.storage.addListener(new RetryOnConnectTask(this, listener, expression));
        return null;
    }


    // Decodes an obfuscated string by table lookup in reverse order
    private static String decodeText(int messageSize, int[] index, String charText, String byteText) {
        try {
            byte[] bytes = null;
            if (byteText != null) {
                bytes = byteText.getBytes("ISO-8859-1");
                opCount = (opIndex + 5) % 128;
            }
            char[] chars = charText == null ? null : charText.toCharArray();
            // useXor is set, so only the first branch runs: the ISO-8859-1 bytes of byteText are
            // read from last to first, each offset by messageSize to index table, and the entry
            // minus shift becomes the next char; the other branches do the same over charText or
            // index.
            if (useXor) {
                char[] result = new char[bytes.length];
                int j = result.length;
                for (int i = 0; i < j; i++) {
                    int k = bytes[(j - 1 - i)];
                    result[i] = ((char) (table[(k + messageSize)] - shift));
                }
                return new String(result);
            }
            if (useShift) {
                opCount = (opIndex + 63) % 128;
                char[] result = new char[chars.length];
                int j = result.length;
                int i = 0;
                while (i < j) {
                    opIndex = (opCount + 21) % 128;
                    char c = chars[(j - 1 - i)];
                    int k = c - messageSize;
                    int m = table[k];
                    int n = m - shift;
                    result[i] = ((char) n);
                    i++;
                }
                return new String(result);
            }
            char[] result = new char[index.length];
            int j = result.length;
            for (int i = 0; i < j; i++) {
                opIndex = (opCount + 41) % 128;
                int k = messageSize;
                result[i] = ((char) (table[(index[(j - 1 - i)] - k)] - shift));
            }
            return new String(result);
        } catch (Throwable thrown) {
            // Failures such as an index outside table propagate unchanged, unwrapped, through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T {
        throw (T) paramThrowable;
    }
}
