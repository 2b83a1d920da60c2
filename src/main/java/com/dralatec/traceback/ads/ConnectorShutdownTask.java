/*
 * Wraps one connector's shutdown in a SafeRunnable so it can be queued like the other connector
 * tasks.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/** Shuts one connector down. */
final class ConnectorShutdownTask extends SafeRunnable {
    private final ConnectorLifecycle connector;

    ConnectorShutdownTask(ConnectorLifecycle connector) {
        this.connector = connector;
    }

    @Override
    public final void safeRun() {
        connector.shutdown();
    }
}
