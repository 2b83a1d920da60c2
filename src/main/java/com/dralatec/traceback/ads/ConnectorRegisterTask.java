/*
 * Runs as a background step once a network's connector is built. It reads and appends to the
 * platform's shared ad list, so a second task for the same id stops at the duplicate check. A
 * connector that fails the checks reports a fatal failure to the tracker instead of being added.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a connector built from a network's configuration (downloaded, or the cached one when the download is
 * late): one connector per network, kept only if it targets this SDK and covers the network's SDK version; then the
 * platform starts it.
 */
final class ConnectorRegisterTask extends SafeRunnable {
    private final PlatformModule platform;
    private final VerizonConnector connector;
    private final AdapterFactory factory;
    private final String connectorName;
    private final boolean fromCache;
    private final String name;
    private final ScriptBridge bridge;

    ConnectorRegisterTask(PlatformModule platform, VerizonConnector connector, AdapterFactory factory, String connectorName,
                          boolean fromCache, String name, ScriptBridge bridge) {
        this.platform = platform;
        this.connector = connector;
        this.factory = factory;
        this.connectorName = connectorName;
        this.fromCache = fromCache;
        this.name = name;
        this.bridge = bridge;
    }

    @Override
    public final void safeRun() {
        List<ConnectorLifecycle> ads = platform.getAds();
        if (connector == null || ads == null) {
            return;
        }
        // Scans a copy so that changes to the shared list during the loop do not disturb the scan;
        // any entry with the same non-null id ends the task silently.
        for (ConnectorLifecycle ad : new ArrayList<ConnectorLifecycle>(ads)) {
            if (ad.getId() != null && ad.getId().equals(connector.getId())) {
                return;
            }
        }
        EventTracker tracker = platform.connector;
        // The version range is only checked when a bridge is present and both bounds are set; with
        // either bound null, targeting alone decides.
        if (!PlatformModule.isAdTargeted(connector) || (bridge != null && connector.getMinVersion() != null
                && connector.getMaxVersion() != null && !PlatformModule.isValidAd(connector, bridge.computePlacement()))) {
            if (tracker != null) {
                HandlerDispatcher.runOnMainThread(new EventTracker$2(tracker, connectorName, SyncResult.FailKind.FATAL));
            }
            return;
        }
        // The connector goes into the list and its JSON into the cache before listeners hear it
        // loaded and before the platform starts it.
        ads.add(connector);
        platform.getJsonCache().put(connectorName, PlatformModule.buildAdJson(connector));
        if (tracker != null) {
            HandlerDispatcher.runOnMainThread(new EventTracker$3(tracker, connectorName, connector, fromCache));
        }
        platform.onConnectorReady(connector, name);
    }
}
