/*
 * Holds the trace record list by reference and builds one row per record, showing its value and
 * type on top and its source and time below.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists the {@link TraceRecord}s of the {@link HistoryPanel}, one {@link HistoryItemView} each: the event
 * and its type on top, its source and time below.
 */
public final class EntryAdapter extends BaseAdapter {
    private final Context context;
    private final List<TraceRecord> entries;

    public EntryAdapter(Context context, List<TraceRecord> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        // The count reads the list as it is now, so a change to the list shows once the view is
        // notified.
        return entries.size();
    }

    @Override
    public TraceRecord getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a HistoryItemView; any other view is replaced
        // with a new one.
        HistoryItemView view = convertView instanceof HistoryItemView
                ? (HistoryItemView) convertView : new HistoryItemView(context);
        TraceRecord entry = getItem(position);
        view.topLeftText.setText(entry.getValue());
        view.topRightText.setText(entry.getType());
        view.bottomLeftText.setText(entry.getSource());
        // The timestamp is taken as milliseconds since the epoch and shown in the default locale's
        // time format, without the date.
        view.bottomRightText.setText(DateFormat.getTimeInstance().format(new Date(entry.getTimestamp())));
        return view;
    }
}
