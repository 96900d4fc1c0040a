package com.common.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The bundled texts: the books table and one table a text, "amharic" for the main text and kjv,
 * net, bbe for the English versions, the names that SharedPrefConstant keeps. The database is
 * built from assets/bible.sql on first open; highlights are written into it, so they stay.
 */
public class SQLiteAdapterHTMLDB extends SQLiteOpenHelper {
    private final Context context;
    private final String table;
    private SQLiteDatabase db;

    public SQLiteAdapterHTMLDB(Context context) {
        this(context, "amharic");
    }

    public SQLiteAdapterHTMLDB(Context context, String table) {
        super(context, "bible.db", null, 1);
        this.context = context;
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            InputStream in = context.getAssets().open("bible.sql");
            String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            for (String sql : script.split(";\\s*\n")) {
                database.execSQL(sql);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public void opendatabase() {
        db = getWritableDatabase();
    }

    /**
     * The book's number as a String, from its English name; null for a name not in the books
     * table.
     */
    public String getBookNumber(String name) {
        Cursor cursor = db.rawQuery("SELECT id FROM books WHERE name = ?", new String[]{name});
        String number = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return number;
    }

    /**
     * Columns id, name, title, chapters, one row a book in the Bible's order.
     */
    public Cursor getBooks() {
        return db.rawQuery("SELECT id, name, title, chapters FROM books ORDER BY id", null);
    }

    /**
     * Columns 0, 1, 2: the verse text, its number and its highlight colour, in verse order.
     */
    public Cursor getContentByBook(int book, int chapter) {
        return db.rawQuery("SELECT content, verse, color FROM " + table + " WHERE book = ? AND chapter = ? ORDER BY verse",
                new String[]{String.valueOf(book), String.valueOf(chapter)});
    }

    public void updateData(int book, int chapter, String verse, String colour) {
        ContentValues values = new ContentValues();
        values.put("color", colour);
        db.update(table, values, "book = ? AND chapter = ? AND verse = ?",
                new String[]{String.valueOf(book), String.valueOf(chapter), verse});
    }

    /**
     * Columns English book name, chapter, verse, text and book number of every verse that holds
     * the word.
     */
    public Cursor search(String word) {
        return db.rawQuery("SELECT b.name, t.chapter, t.verse, t.content, t.book FROM " + table
                + " t JOIN books b ON b.id = t.book WHERE t.content LIKE ? ORDER BY t.book, t.chapter, t.verse",
                new String[]{"%" + word + "%"});
    }
}
