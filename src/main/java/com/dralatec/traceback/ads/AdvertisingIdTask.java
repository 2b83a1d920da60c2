package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.UidReadyCallback;

/**
 * Looks up the advertising id off the main thread (with its fallback when there is none, see
 * {@link DeviceInfo#getDeviceId(Context)}) and hands it to the callback on the main thread.
 */
final class AdvertisingIdTask extends SafeRunnable {
    private final Context context;
    private final UidReadyCallback callback;

    AdvertisingIdTask(Context context, UidReadyCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        final String uid = DeviceInfo.getDeviceId(context);
        HandlerDispatcher.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                callback.onUidReady(uid);
            }
        });
    }
}
