package com.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A row a commentary: its name and whether it is downloaded ("d") or not ("n"). The status array
 * is read when a row is drawn, so changes that the caller makes to it after this is built show.
 */
public class DownloadDBlistAdapter extends ArrayAdapter<String> {
    private final String[] status;

    public DownloadDBlistAdapter(Context context, String[] names, String[] status) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, names);
        this.status = status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text2)).setText("d".equals(status[position]) ? "Downloaded: tap to read" : "Tap to download");
        return row;
    }
}
