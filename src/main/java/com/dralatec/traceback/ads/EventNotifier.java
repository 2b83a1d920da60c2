package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

import org.json.JSONObject;

/**
 * A {@link com.dralatec.traceback.SafeRunnable} that passes an event to each of the given listeners.
 */
final class EventNotifier extends SafeRunnable {
  private JSONObject event;
  private List<EventGenerator.EventListener> listeners;

  EventNotifier(List<EventGenerator.EventListener> listeners, JSONObject event) {
    super();
    this.listeners = listeners;
    this.event = event;
  }

  @Override
  public final void safeRun() {
    for (EventGenerator.EventListener listener : listeners) {
      listener.onEventGenerated(event);
    }
  }
}
