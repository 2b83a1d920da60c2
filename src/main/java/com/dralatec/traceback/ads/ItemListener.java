package com.dralatec.traceback.ads;

/**
 * Told when an entry of the {@link HistoryPanel} is tapped.
 */
public interface ItemListener {
    void onItemClick(TraceRecord record);
}
