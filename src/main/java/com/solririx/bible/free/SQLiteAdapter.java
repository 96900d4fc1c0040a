package com.solririx.bible.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own records: bookmarks, the pages read (history) and a note a page. Rows have the
 * columns ChName, PageNo, TotalPageno and CurrentTitleno.
 */
public class SQLiteAdapter extends SQLiteOpenHelper {
    private static final String ROW = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, ChName TEXT, PageNo TEXT%s, TotalPageno INTEGER, CurrentTitleno INTEGER)";
    private SQLiteDatabase db;

    public SQLiteAdapter(Context context) {
        super(context, "records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE bookmark " + String.format(ROW, ""));
        database.execSQL("CREATE TABLE history " + String.format(ROW, " UNIQUE"));
        database.execSQL("CREATE TABLE note (PageNo TEXT PRIMARY KEY, Note TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public SQLiteAdapter openToWrite() {
        db = getWritableDatabase();
        return this;
    }

    /**
     * "Genesis 01" and "Genesis 1" are one page: the number after the last space is kept as a
     * number.
     */
    static String samePage(String pageno) {
        int space = pageno.lastIndexOf(' ');
        return pageno.substring(0, space + 1) + Integer.parseInt(pageno.substring(space + 1));
    }

    private static ContentValues row(String title, String pageno, int pages, int bookIndex) {
        ContentValues values = new ContentValues();
        values.put("ChName", title);
        values.put("PageNo", pageno);
        values.put("TotalPageno", pages);
        values.put("CurrentTitleno", bookIndex);
        return values;
    }

    public long insertintobookmark(String title, String pageno, int pages, int bookIndex) {
        return db.insert("bookmark", null, row(title, pageno, pages, bookIndex));
    }

    /**
     * Throws SQLiteConstraintException for a page already in history, so each page is kept once.
     */
    public long insertintohistory(String title, String pageno, int pages, int bookIndex) {
        return db.insertOrThrow("history", null, row(title, samePage(pageno), pages, bookIndex));
    }

    public Cursor BookmarkAllData() {
        return db.query("bookmark", null, null, null, null, null, "_id");
    }

    /**
     * The pages read, the latest first.
     */
    public Cursor HistoryAllData() {
        return db.query("history", null, null, null, null, null, "_id DESC");
    }

    public String getNote(String pageno) {
        Cursor cursor = db.query("note", new String[]{"Note"}, "PageNo = ?", new String[]{samePage(pageno)}, null, null, null);
        String note = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return note;
    }

    public void saveNote(String pageno, String note) {
        ContentValues values = new ContentValues();
        values.put("PageNo", samePage(pageno));
        values.put("Note", note);
        db.insertWithOnConflict("note", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
