package com.common;

import android.content.Context;

import com.common.Databases.SQLiteAdapterHTMLDB;

/**
 * The New English Translation beside the main text: its own table, read as the main text is.
 */
public class SQLiteAdapterNET extends SQLiteAdapterHTMLDB {
    public SQLiteAdapterNET(Context context) {
        super(context, "net");
    }
}
