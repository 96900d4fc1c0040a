/*
 * Draws each row from the given layout, with the title at a position in bookmarklist_title and the
 * entry at the same position of pages in bookmarklist_pageno. The two lists must be the same
 * length and in the same order.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the given layout: the title, and the page in R.id.bookmarklist_pageno.
 */
public class BookmarkListAdapter extends ArrayAdapter<Object> {
    private final int layout;
    private final ArrayList<Object> pages;

    public BookmarkListAdapter(Context context, int layout, ArrayList<Object> titles, ArrayList<Object> pages) {
        super(context, layout, titles);
        this.layout = layout;
        this.pages = pages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and both texts are set each time.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ((TextView) row.findViewById(R.id.bookmarklist_title)).setText(String.valueOf(getItem(position)));
        ((TextView) row.findViewById(R.id.bookmarklist_pageno)).setText(String.valueOf(pages.get(position)));
        return row;
    }
}
