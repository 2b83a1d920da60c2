/*
 * Defers a Context2.loadAd call. It stores an event name, a flag and an argument list, and when
 * run it calls loadAd on the outer callback's context with false and the stored flag.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class CallbackRunnable extends SafeRunnable {

    private String eventName;
    private boolean isFirst;
    private List args;
    private ContextEventCallback outer;

    CallbackRunnable(
            ContextEventCallback outer,
            String eventName,
            boolean isFirst,
            List args
    ) {
        this.outer = outer;
        this.eventName = eventName;
        this.isFirst = isFirst;
        this.args = args;
    }

    @Override
    public void safeRun() {
        outer.context.loadAd(eventName, false, isFirst, args);
    }
}
