/*
 * Holds the arguments of a pending adapter load until onLoaded fires with an app id, then has the
 * owning PlatformModule build a connector for that id and schedule registering it under the stored
 * key, tag and factory.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

final class LoadResultCallback implements ArgumentSettings {

    private PlatformModule owner;
    private Context context;
    private ScriptBridge bridge;
    private String key;
    private String tag;
    private AdapterFactory factory;

    LoadResultCallback(PlatformModule owner, Context context, ScriptBridge bridge, String key, String tag, AdapterFactory factory) {
        this.owner = owner;
        this.context = context;
        this.bridge = bridge;
        this.key = key;
        this.tag = tag;
        this.factory = factory;
    }

    @Override
    public final void onLoaded(String appId) {
        // The connector is built first because the scheduling call takes it as an argument along
        // with the stored bridge.
        VerizonConnector connector = owner.createConnector(this.context, appId, this.bridge);
        owner.scheduleConnectorRegistration(this.key, this.tag, this.factory, connector, false, this.bridge);
    }
}
