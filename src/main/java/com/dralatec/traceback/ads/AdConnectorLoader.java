package com.dralatec.traceback.ads;

/** A rule kept per connector key: a connector whose rule matches the SDK's zone is not loaded, and is released. */
interface AdConnectorLoader {
    boolean matchesZone(String zone);
}
