/*
 * Backs a list view with a StringPairs: the row count comes from its keys, and each row reads the
 * key and the value at the same position, so both lists must be the same length.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists the fields of one event (key above, value below) in the details dialog of the live events panel.
 */
public final class DetailListAdapter extends BaseAdapter {
    private final Context context;
    private final StringPairs details;

    public DetailListAdapter(Context context, StringPairs details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        // A null StringPairs gives an empty list, so the other methods are never asked for a row.
        return details != null ? details.getKeys().size() : 0;
    }

    @Override
    public String getItem(int position) {
        return details.getValues().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so rows are shown but cannot be selected or clicked.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list passes one back; otherwise it inflates the
        // platform's two-line item layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(details.getKeys().get(position));
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position));
        return view;
    }
}
