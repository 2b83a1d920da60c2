package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Bridge of Pangle (TTAdSdk): gives the scripts the SDK's class by name; this code base has no handlers for it. */
public final class PangleClient extends ScriptBridge {
    public PangleClient(String id, IAgent agent) {
        super(id, agent);
    }

    @Override
    final Class findClass(String name) {
        if (name.equals(TTAdSdk.class.getSimpleName()) || name.equals(TTAdSdk.class.getName())) {
            return TTAdSdk.class;
        }
        return null;
    }
}
