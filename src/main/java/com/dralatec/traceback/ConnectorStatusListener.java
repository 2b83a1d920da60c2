package com.dralatec.traceback;

/**
 * Told of each status change of a connector (one per ad network) while the SDK loads it.
 */
public interface ConnectorStatusListener {
    void onStatusReceived(String connectorName, String status, String data);
}
