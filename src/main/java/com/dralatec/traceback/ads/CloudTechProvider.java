package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * Registry entry of a network whose SDK this code base does not name: no class to detect, no configuration, no
 * bridge (the platform skips a network without a connector name).
 */
public final class CloudTechProvider implements AdapterFactory {
    @Override
    public String getTag() {
        return null;
    }

    @Override
    public Class getSdkClass() {
        return null;
    }

    @Override
    public AdapterInfo getSdkInfo() {
        return null;
    }

    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }
}
