package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

/** Creates the bridges of one network and requests their configuration (PlatformModule.loadAdapters). */
final class AdapterLoadTask extends SafeRunnable {
    private final PlatformModule platform;
    private final String connectorName;
    private final Context context;
    private final String name;
    private final List<AdapterFactory> factories;

    AdapterLoadTask(PlatformModule platform, String connectorName, Context context, String name, List<AdapterFactory> factories) {
        this.platform = platform;
        this.connectorName = connectorName;
        this.context = context;
        this.name = name;
        this.factories = factories;
    }

    @Override
    public final void safeRun() {
        platform.loadAdapters(context, name, connectorName, factories);
    }
}
