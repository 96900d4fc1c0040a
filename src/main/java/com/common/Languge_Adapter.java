package com.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The English versions in the order that BookDatamy's click handler reads them; the selected one
 * is marked.
 */
public class Languge_Adapter extends ArrayAdapter<String> {
    private final String selected;

    public Languge_Adapter(Context context, String selected) {
        super(context, android.R.layout.simple_list_item_1, new String[]{"kjv", "net", "bbe"});
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        String version = getItem(position);
        row.setText(version.toUpperCase() + (version.equals(selected) ? "  \u2713" : ""));
        return row;
    }
}
