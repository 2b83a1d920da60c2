package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runs a while after a network's configuration was requested: registers a connector built from the cached configuration
 * that the request handed back, if any (ConnectorRegisterTask keeps the network's first connector, so a download that
 * came in time wins).
 */
final class AdapterLoadCheckTask extends SafeRunnable {
    private final PlatformModule platform;
    private final Context context;
    private final String cachedPayload;
    private final ScriptBridge bridge;
    private final String name;
    private final String connectorName;
    private final AdapterFactory factory;

    AdapterLoadCheckTask(PlatformModule platform, Context context, String cachedPayload, ScriptBridge bridge, String name,
                         String connectorName, AdapterFactory factory) {
        this.platform = platform;
        this.context = context;
        this.cachedPayload = cachedPayload;
        this.bridge = bridge;
        this.name = name;
        this.connectorName = connectorName;
        this.factory = factory;
    }

    @Override
    public final void safeRun() {
        if (cachedPayload == null || platform.getAds() == null) {
            return;
        }
        VerizonConnector connector = platform.createConnector(context, cachedPayload, bridge);
        platform.scheduleConnectorRegistration(name, connectorName, factory, connector, true, bridge);
    }
}
