package com.dralatec.traceback.ads;

/**
 * Common type of the callbacks that {@link KeevaCache} hands results to.
 */
interface Callback {
}
