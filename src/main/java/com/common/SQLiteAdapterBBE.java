package com.common;

import android.content.Context;

import com.common.Databases.SQLiteAdapterHTMLDB;

/**
 * The Bible in Basic English beside the main text: its own table, read as the main text is.
 */
public class SQLiteAdapterBBE extends SQLiteAdapterHTMLDB {
    public SQLiteAdapterBBE(Context context) {
        super(context, "bbe");
    }
}
