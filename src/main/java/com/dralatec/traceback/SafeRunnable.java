package com.dralatec.traceback;

import com.dralatec.traceback.ads.SafeRunnable2;

/**
 * A Runnable whose {@link #safeRun()} never lets a throwable escape (see {@link SafeRunnable2}).
 */
public abstract class SafeRunnable extends SafeRunnable2 {
}
