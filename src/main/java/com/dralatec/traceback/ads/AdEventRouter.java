package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.mintegral.msdk.MIntegralSDK;

/** Bridge of Mintegral: gives the scripts the SDK's class by name; this code base has no handlers for it. */
public final class AdEventRouter extends ScriptBridge {
    public AdEventRouter(String id, IAgent agent) {
        super(id, agent);
    }

    @Override
    final Class findClass(String name) {
        if (name.equals(MIntegralSDK.class.getSimpleName()) || name.equals(MIntegralSDK.class.getName())) {
            return MIntegralSDK.class;
        }
        return null;
    }
}
