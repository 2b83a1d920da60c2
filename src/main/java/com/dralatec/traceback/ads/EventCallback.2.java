package com.dralatec.traceback.ads;

import java.util.List;

final class EventCallback implements EventListener {

    final Context2 context;

    EventCallback(Context2 context) {
        this.context = context;
    }

    @Override
    public void onEvent(String eventName, List<Object> args) {
        context.loadAd(eventName, true, false, args);
        context.onCallbackReceived(new CallbackRunnable(this, eventName, false, args), false);
        context.onCallbackReceived(new CallbackRunnable(this, eventName, true, args), true);
    }
}
