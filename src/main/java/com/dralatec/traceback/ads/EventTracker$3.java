package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class EventTracker$3 extends SafeRunnable
{

    private EventTracker tracker;
    private String eventName;
    private ConnectorLifecycle ad;
    private boolean flag;

    EventTracker$3(EventTracker tracker, String eventName, ConnectorLifecycle ad, boolean flag)
    {
        super();
        this.tracker = tracker;
        this.eventName = eventName;
        this.ad = ad;
        this.flag = flag;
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
        // No event is stored under this name, for example an id never passed to addEvent, so the
        // outcome is dropped.
        if (syncResult != null)
        {
            syncResult.setAdResult(ad, flag);
        }
    }
}
