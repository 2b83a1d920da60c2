package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

/** Background step of loading one network's connector: schedules the load of its bridges unless a loader rule releases it. */
final class ConnectorLoadTask extends SafeRunnable {
    private final PlatformModule platform;
    private final String connectorName;
    private final Context context;
    private final String name;
    private final List<AdapterFactory> factories;

    ConnectorLoadTask(PlatformModule platform, String connectorName, Context context, String name, List<AdapterFactory> factories) {
        this.platform = platform;
        this.connectorName = connectorName;
        this.context = context;
        this.name = name;
        this.factories = factories;
    }

    @Override
    public final void safeRun() {
        if (!platform.hasLoader(connectorName)) {
            platform.scheduleAdapterLoad(context, name, connectorName, factories);
        }
    }
}
