package com.dralatec.traceback.ads;

import java.util.List;

/**
 * The {@link EventCallback} of one page's context: runs the page's sections for each event, now and
 * through the context's callback queues on both threads.
 */
final class ContextEventCallback implements EventCallback {

    final Context2 context;

    ContextEventCallback(Context2 context) {
        this.context = context;
    }

    @Override
    public void onEvent(String eventName, List<Object> args) {
        context.loadAd(eventName, true, false, args);
        context.onCallbackReceived(new CallbackRunnable(this, eventName, false, args), false);
        context.onCallbackReceived(new CallbackRunnable(this, eventName, true, args), true);
    }
}
