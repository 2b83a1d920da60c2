/*
 * Runnable that performs the first attribution check for AdjustAttributionFetcher.start. It passes
 * the fetcher and listener it was built with to checkAttribution, which handles any rescheduling.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class AttributionCheckTask extends SafeRunnable {
    private AdjustAttributionFetcher fetcher;
    private AttributionListener2 listener;

    AttributionCheckTask(AdjustAttributionFetcher fetcher, AttributionListener2 listener) {
        super();
        this.fetcher = fetcher;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        AdjustAttributionFetcher.checkAttribution(fetcher, listener);
    }
}
