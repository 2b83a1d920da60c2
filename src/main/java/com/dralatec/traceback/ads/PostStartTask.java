package com.dralatec.traceback.ads;

import com.dralatec.traceback.DralatecSdkConfigListener;
import com.dralatec.traceback.SafeRunnable;

/**
 * Runs on the main thread once the first start has loaded the connectors: tells the host that the SDK started
 * and, once, that its config is in place.
 */
final class PostStartTask extends SafeRunnable {
    private final TracebackCore core;

    PostStartTask(TracebackCore core) {
        this.core = core;
    }

    @Override
    public final void safeRun() {
        TracebackCore.dispatchInitResult(core, true);
        DralatecSdkConfigListener listener = TracebackCore.sdkConfigListenerOf(core);
        if (listener != null) {
            TracebackCore.clearSdkConfigListener(core);
            listener.onSdkConfigReady();
        }
    }
}
