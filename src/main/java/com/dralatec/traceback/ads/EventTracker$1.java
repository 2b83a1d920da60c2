/*
 * Tears down an EventTracker by dropping its handler, emptying and dropping its event map, and
 * dropping its downstream listener, in that order. Between steps it advances the shared static
 * counters cursor and cursorSave, each kept in 0..127 by the modulo.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

final class EventTracker$1 extends SafeRunnable
{

    private EventTracker tracker;

    EventTracker$1(EventTracker tracker)
    {
        super();
        this.tracker = tracker;
    }

    @Override
    public final void safeRun()
    {
        int n = EventTracker.cursor + 23;
        EventTracker.cursorSave = n % 128;
        // With handler null, later status updates neither cancel nor post the delayed report,
        // because both steps check the handler first.
        tracker.handler = null;
        if (n % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        n = EventTracker.cursorSave + 95;
        EventTracker.cursor = n % 128;
        Map map = tracker.events;
        if (n % 2 == 0)
        {
            int fault = 79 / 0;
        }
        // Clearing empties the map object itself, so any other reference to it also sees no
        // events.
        map.clear();
        n = EventTracker.cursorSave + 29;
        EventTracker.cursor = n % 128;
        tracker.events = null;
        if (n % 2 == 0)
        {
            ((EventTracker) null).hashCode();
        }
        n = EventTracker.cursorSave + 107;
        EventTracker.cursor = n % 128;
        tracker.listener = null;
        if (n % 2 == 0)
        {
            ((EventTracker) null).hashCode();
        }
        n = EventTracker.cursor + 49;
        EventTracker.cursorSave = n % 128;
    }
}
