package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

/**
 * The platform's start (PlatformModule.start, on the main thread): loads the connectors of every network the
 * registry knows whose SDK is present, then runs the given runnable.
 */
final class PlatformStartTask extends SafeRunnable {
    private final PlatformModule platform;
    private final Context context;
    private final Runnable onComplete;

    PlatformStartTask(PlatformModule platform, Context context, Runnable onComplete) {
        this.platform = platform;
        this.context = context;
        this.onComplete = onComplete;
    }

    @Override
    public final void safeRun() {
        platform.loadConnectors(context, DetectorRegistry.getClassNames(), onComplete);
    }
}
