// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.external;

public class InneractiveContentController<T extends InneractiveContentController.EventsListener> {
    private T eventsListener;

    public void setEventsListener(T listener) {
        eventsListener = listener;
    }

    public T getEventsListener() {
        return eventsListener;
    }

    public interface EventsListener {
    }
}
