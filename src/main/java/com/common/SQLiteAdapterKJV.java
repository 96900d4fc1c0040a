package com.common;

import android.content.Context;

import com.common.Databases.SQLiteAdapterHTMLDB;

/**
 * The King James Version beside the main text: its own table, read as the main text is.
 */
public class SQLiteAdapterKJV extends SQLiteAdapterHTMLDB {
    public SQLiteAdapterKJV(Context context) {
        super(context, "kjv");
    }
}
