package com.dralatec.traceback.ads;

import java.util.UUID;

/**
 * Keeps the id of the app session that the SDK's events belong to.
 */
public final class SessionMonitor {
    private static SessionMonitor instance;

    private String sessionId;

    private SessionMonitor() {
    }

    public static synchronized SessionMonitor getInstance() {
        if (instance == null) {
            instance = new SessionMonitor();
        }
        return instance;
    }

    /** Opens the first session; later calls keep the current one. */
    public final synchronized void start() {
        if (sessionId == null) {
            newSession();
        }
    }

    /** Opens a new session. */
    final synchronized void newSession() {
        sessionId = UUID.randomUUID().toString();
    }

    public final synchronized String getSessionId() {
        return sessionId;
    }
}
