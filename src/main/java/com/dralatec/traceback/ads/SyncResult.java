package com.dralatec.traceback.ads;

import java.util.Locale;

/**
 * Load status of one network's connector, kept by {@link EventTracker}: the phase reached, a failure, the connector
 * once registered, and the times of the start and the end. Each change is reported to the tracker.
 */
final class SyncResult {

    enum Phase { INIT, LOADING, READY, COMPLETED }

    enum FailKind { NONE, DEFAULT, RETRYABLE, FATAL }

    private final String key;
    private final EventTracker tracker;
    private final long baseTime = System.currentTimeMillis();
    private Phase phase = Phase.INIT;
    private FailKind failKind = FailKind.NONE;
    private ConnectorLifecycle connector;
    private boolean fromCache;
    private long startTime;
    private long endTime;

    SyncResult(String key, EventTracker tracker) {
        this.key = key;
        this.tracker = tracker;
    }

    final void setPhase(Phase phase) {
        this.phase = phase;
        if (phase == Phase.LOADING) {
            startTime = System.currentTimeMillis();
        } else if (phase == Phase.COMPLETED) {
            endTime = System.currentTimeMillis();
        }
        report();
    }

    final void setFailKind(FailKind failKind) {
        this.failKind = failKind;
        endTime = System.currentTimeMillis();
        report();
    }

    /** The connector was registered; fromCache: it was built from the cached config. */
    final void setAdResult(ConnectorLifecycle connector, boolean fromCache) {
        this.connector = connector;
        this.fromCache = fromCache;
        report();
    }

    private void report() {
        tracker.onStatusReceived(key, getResult(), connector != null ? connector.getSdkVersion() : null);
    }

    /** True once the connector is running or has failed. */
    final boolean isDone() {
        return phase == Phase.COMPLETED || failKind != FailKind.NONE;
    }

    final String getKey() {
        return key;
    }

    final String getId() {
        return connector != null && connector.getId() != null ? connector.getId() : key;
    }

    final boolean isFlagged() {
        return fromCache;
    }

    final Phase getPhase() {
        return phase;
    }

    final FailKind getFailKind() {
        return failKind;
    }

    /** The status: the failure, or else the phase reached. */
    final String getResult() {
        return failKind != FailKind.NONE ? getError() : getValue();
    }

    /** The phase reached. */
    final String getValue() {
        return phase.name().toLowerCase(Locale.US);
    }

    final String getError() {
        return failKind.name().toLowerCase(Locale.US);
    }

    final int getErrorCode() {
        return failKind.ordinal();
    }

    /** The phase in which it failed. */
    final String getMessage() {
        return getValue();
    }

    final long getBaseTime() {
        return baseTime;
    }

    final long getStartTime() {
        return startTime;
    }

    final long getEndTime() {
        return endTime;
    }
}
