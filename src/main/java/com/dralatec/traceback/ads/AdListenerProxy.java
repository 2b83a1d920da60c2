package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.millennialmedia.MMSDK;

/** Bridge of Millennial Media: gives the scripts the SDK's class by name; this code base has no handlers for it. */
public final class AdListenerProxy extends ScriptBridge {
    public AdListenerProxy(String id, IAgent agent) {
        super(id, agent);
    }

    @Override
    final Class findClass(String name) {
        if (name.equals(MMSDK.class.getSimpleName()) || name.equals(MMSDK.class.getName())) {
            return MMSDK.class;
        }
        return null;
    }
}
