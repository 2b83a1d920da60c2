/*
 * Delivers one attribution map to the callback as a logged event together with the AppsFlyer UID,
 * then marks the owner's data as sent, which stops AttributionRetryTask.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

final class ConversionStoreTask extends SafeRunnable {

    /**
     * Key passed to ArrayTransform and also mixed into every decoded character.
     */
    private static long decodeKey = -4001756806437020104L;

    private AttributionManager owner;
    private AttributionListener2 callback;
    private Map<String, String> data;
    private Context context;

    ConversionStoreTask(AttributionManager owner, AttributionListener2 listener, Map<String, String> data, Context appContext) {
        this.owner = owner;
        this.callback = listener;
        this.data = data;
        this.context = appContext;
    }

    @Override
    public void safeRun() throws Exception {
        callback.logEvent(decode("").intern(), data, AttributionManager.getAppsFlyerUid(context));
        // This is set only after logEvent returns without throwing, so a failed delivery leaves
        // retrying enabled.
        owner.dataSent = true;
    }

    // The first four mixed characters act as the rolling key for the rest.
    private static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] source = null;
        if (encoded != null) {
            source = encoded.toCharArray();
        }
        char[] mixed = ArrayTransform.transform(decodeKey, source);
        for (int i = 4; i < mixed.length; i++) {
            mixed[i] = (char) (int) (mixed[i] ^ mixed[i % 4] ^ (i - 4) * decodeKey);
        }
        // The four key characters are dropped, so the result is four characters shorter than the
        // input.
        return new String(mixed, 4, mixed.length - 4);
    }
}
