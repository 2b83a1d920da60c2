package com.dralatec.traceback.ads;

import java.util.List;

final class CallbackRunnable extends SafeTask {

    private String eventName;
    private boolean isFirst;
    private List args;
    private EventCallback outer;

    CallbackRunnable(
            EventCallback outer,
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
