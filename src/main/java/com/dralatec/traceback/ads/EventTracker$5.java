package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class EventTracker$5 extends SafeRunnable
{

    private EventTracker tracker;
    private String eventName;
    private SyncResult.Phase phase;

    EventTracker$5(EventTracker tracker, String eventName, SyncResult.Phase phase)
    {
        super();
        this.tracker = tracker;
        this.eventName = eventName;
        this.phase = phase;
    }

    @Override
    public final void safeRun()
    {
        int n = EventTracker.cursor + 61;
        EventTracker.cursorSave = n % 128;
        SyncResult syncResult = tracker.events.get(eventName);
        n = EventTracker.cursor + 25;
        EventTracker.cursorSave = n % 128;
        if (n % 2 != 0)
        {
            int length = ((int[]) null).length;
        }
        // An unknown name yields null from the map, so such an update is ignored.
        if (syncResult != null)
        {
            syncResult.setPhase(phase);
        }
    }
}
