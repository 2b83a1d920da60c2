package com.dralatec.traceback.ads;

/**
 * What the platform needs of a running connector (VerizonConnector): its id, names and versions, the range of the
 * network's SDK versions its configuration covers, loading its pages and shutting down.
 */
interface ConnectorLifecycle {
    String getId();

    String getSdkName();

    String getSdkVersion();

    String getAdPlacement();

    String getMinVersion();

    String getMaxVersion();

    void loadAds();

    void shutdown();
}
