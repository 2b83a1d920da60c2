// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.external;

/**
 * In this stub, getAdSpot and getSelectedContentController always return null, unlike the SDK,
 * which returns the controller's ad spot and selected content controller.
 */
public class InneractiveUnitController<T extends InneractiveUnitController.EventsListener> {
    private T eventsListener;

    public InneractiveAdSpot getAdSpot() {
        return null;
    }

    public InneractiveContentController getSelectedContentController() {
        return null;
    }

    public void setEventsListener(T listener) {
        eventsListener = listener;
    }

    public T getEventsListener() {
        return eventsListener;
    }

    public interface EventsListener {
    }

    public static class EventsListenerAdapter implements EventsListener {
    }

    public static class AdDisplayError extends Exception {
    }
}
