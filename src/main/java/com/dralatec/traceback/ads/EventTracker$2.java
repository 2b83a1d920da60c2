package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class EventTracker$2 extends SafeRunnable
{

    private EventTracker tracker;
    private String eventName;
    private SyncResult.FailKind failKind;

    EventTracker$2(EventTracker tracker, String eventName, SyncResult.FailKind failKind)
    {
        super();
        this.tracker = tracker;
        this.eventName = eventName;
        this.failKind = failKind;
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
        // A null result means no event was added under this name, for example an id never given to
        // addEvent, so nothing changes.
        if (syncResult != null)
        {
            syncResult.setFailKind(failKind);
        }
    }
}
