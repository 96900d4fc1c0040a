/*
 * Reads verses from a database file on external storage named after the table it holds, with the
 * suffix .dbt, rather than from the helper's own database. The constructor opens that file through
 * the overridden getWritableDatabase. Each query first calls openDB so it can reopen a handle that
 * an earlier call closed. getAllSendDataAccs closes the handle after reading, while the two cursor
 * methods leave it open for the caller's cursor.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

public class DatabaseDownload extends SQLiteOpenHelper {

    String DATABASE_NAME;
    String TABLENAME;
    String DATABASE_PATH = null;
    static final int DATABASE_VERSION = 1;
    static final String PACKAGE_NAME = "com.solririx.tig.bible.free";

    SQLiteDatabase db;

    public DatabaseDownload(Context localContext,String dbname) {
        super(localContext, dbname, null, DATABASE_VERSION);
        this.DATABASE_NAME = dbname;
        this.TABLENAME = dbname;
        // The path must be set before getWritableDatabase below, which reads it.
        this.DATABASE_PATH = getDatabaseFolder()+dbname+".dbt";
        db = this.getWritableDatabase();
    }

    /**
     * Empty because the helper never creates or upgrades this file; it is opened directly by path.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {


    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        try {
            if (this.db != null && this.db.isOpen()) {
                return this.db;
            } else {
                // The handle opened here is returned but not stored in db; any failure, such as a
                // missing file, yields null.
                return SQLiteDatabase.openDatabase(this.DATABASE_PATH, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public synchronized void close() {

        if (db != null) {
            db.close();
            db = null;
        }
        super.close();
    }


    // Open the database
    public void openDB() {
        try {

            if (db == null || !db.isOpen()) {
                db = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }
        } catch (Exception sqle) {
            sqle.printStackTrace();
        }
    }

    /**
     * Any exception is swallowed, including the one thrown when db is null; db is not reset, so
     * openDB relies on isOpen.
     */
    public void CloseDB() {
        try {
            db.close();
        }

        catch (Exception e) {

        }

    }

    public Cursor getAllSendData() {

        openDB();
        // SQLite reads the single-quoted name as a table name here, and limit 5 caps the result at
        // five rows.
        String rawquery = "SELECT * FROM " + "'" + DATABASE_NAME + "'" + " " + "limit 5";


        System.out.println("----rawquery " + rawquery);
        Cursor cursor = db.rawQuery(rawquery, null);

        return cursor;

    }

    public Cursor getAllSendDataAcc(String book, String chapter) {

        openDB();
        String rawquery = "SELECT * FROM " + "'" + DATABASE_NAME + "'" + " where book = ?" + " and chapter = ?";

        System.out.println("----rawquery " + rawquery);
        Cursor cursor = db.rawQuery(rawquery, new String[] { String.valueOf(book), String.valueOf(chapter) });
        return cursor;

    }

    public String getAllSendDataAccs(String book, String chapter) {
        String content = null;
        openDB();
        String rawquery = "";
        // A name of strongs, in any case and with surrounding spaces, reads the kjv table of the
        // same file instead.
        if (DATABASE_NAME.trim().equalsIgnoreCase("strongs")) {

            rawquery = "SELECT * FROM kjv" + " where book = ?" + " and chapter = ?";

        } else {

            rawquery = "SELECT * FROM " + "'" + DATABASE_NAME + "'" + " where book = ?" + " and chapter = ?";

        }


        System.out.println("----rawquery " + rawquery);

        Cursor cursor = db.rawQuery(rawquery, new String[] { String.valueOf(book), String.valueOf(chapter) });

        try {

            // Each row's content is appended after a space, so rows "a" and "b" give " a b" and no
            // rows give "".
            content = "";
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                content = content + " " + cursor.getString(cursor.getColumnIndex("content"));
                System.out.println("===>ss" + content);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The next query reopens the file through openDB.
        if (db.isOpen()) {
            CloseDB();
        }

        return content;
    }

    public static String getDatabaseFolder() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Android/data/" + PACKAGE_NAME + "/databases/";
    }
}
