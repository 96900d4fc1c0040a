package com.solririx.bible.free;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

/**
 * The pages read, listed and opened as Bookmarks lists and opens bookmarks, without its add
 * button.
 */
public class History extends Bookmarks {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookmarkchapter.setVisibility(View.GONE);
    }

    @Override
    protected Cursor allData(SQLiteAdapter adapter) {
        return adapter.HistoryAllData();
    }
}
