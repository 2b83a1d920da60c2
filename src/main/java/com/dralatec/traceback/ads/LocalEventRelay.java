package com.dralatec.traceback.ads;

import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * A local event registered by a handler: runs the handler's own event on the connector thread.
 */
final class LocalEventRelay extends LocalEvent {
    private final AbstractAdsEventHandler handler;
    private final LocalEvent event;

    LocalEventRelay(AbstractAdsEventHandler handler, LocalEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void onEvent(final JSONObject params, final Object... arguments) {
        handler.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                event.onEvent(params, arguments);
            }
        });
    }
}
