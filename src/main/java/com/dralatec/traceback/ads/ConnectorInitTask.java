package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/** Starts a registered connector on the main thread: it loads the pages that hook its network's listeners. */
final class ConnectorInitTask extends SafeRunnable {
    private final PlatformModule platform;
    private final ConnectorLifecycle connector;
    private final String key;
    private final String name;

    ConnectorInitTask(PlatformModule platform, ConnectorLifecycle connector, String key, String name) {
        this.platform = platform;
        this.connector = connector;
        this.key = key;
        this.name = name;
    }

    @Override
    public final void safeRun() {
        connector.loadAds();
        EventTracker tracker = platform.connector;
        if (tracker != null) {
            HandlerDispatcher.runOnMainThread(new EventTracker$5(tracker, key, SyncResult.Phase.COMPLETED));
        }
    }
}
