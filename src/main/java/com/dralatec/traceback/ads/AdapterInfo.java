package com.dralatec.traceback.ads;

/**
 * Names the remote configuration of one ad network's bridge: the agent downloads it by name and version
 * (IAgent.requestAdapter). Factories hand it out through AdapterFactory.getSdkInfo().
 */
public final class AdapterInfo {
    private final String name;
    private final String version;

    public AdapterInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
