/*
 * Shows every book as "title  (name)" from the books table. The first tap stores the book and
 * swaps the same ListView to that book's chapter rows, and the second tap opens the reader.
 * readerIntent is static so other screens build the same six extras from a 0-based book index and
 * a 1-based chapter.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.common.Databases.SQLiteAdapterHTMLDB;

import java.util.ArrayList;

/**
 * Lists the books, then the chosen book's chapters, and opens the reader there.
 */
public class BookChapters extends Activity {
    /**
     * -1 means the list still shows books. Once set, the next tap is a chapter tap.
     */
    int book = -1;

    /**
     * The reader at a chapter of the book at index book (from 0), with the six extras that
     * BookDatamy reads.
     */
    public static Intent readerIntent(Context context, int book, int chapter) {
        SQLiteAdapterHTMLDB db = new SQLiteAdapterHTMLDB(context);
        db.opendatabase();
        Cursor cursor = db.getBooks();
        // getBooks orders rows by id, so position book is the book+1-th book row.
        cursor.moveToPosition(book);
        Intent pass = new Intent(context, BookDatamy.class);
        // If a reader is already on the back stack, the screens above it are cleared rather than
        // another copy being stacked.
        pass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Columns of getBooks: 1 name, 2 title, 3 chapter count. With name "Genesis" and chapter
        // 3, pageno becomes "Genesis 3".
        pass.putExtra("amharic", cursor.getString(2));
        pass.putExtra("pageno", cursor.getString(1) + " " + chapter);
        pass.putExtra("pageposition", chapter);
        pass.putExtra("chaptername", cursor.getString(1));
        pass.putExtra("page", cursor.getInt(3));
        pass.putExtra("enumber", book);
        cursor.close();
        db.close();
        return pass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        setContentView(list);
        final ArrayList<String> books = new ArrayList<String>();
        final ArrayList<Integer> chapters = new ArrayList<Integer>();
        SQLiteAdapterHTMLDB db = new SQLiteAdapterHTMLDB(this);
        db.opendatabase();
        Cursor cursor = db.getBooks();
        while (cursor.moveToNext()) {
            books.add(cursor.getString(2) + "  (" + cursor.getString(1) + ")");
            chapters.add(cursor.getInt(3));
        }
        cursor.close();
        db.close();
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, books));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (book < 0) {
                    book = position;
                    ArrayList<String> pages = new ArrayList<String>();
                    // Chapter rows run from 1 up to the book's count, so a count of 50 gives 50
                    // rows.
                    for (int i = 1; i <= chapters.get(position); i++) {
                        pages.add(ApplicationClass.Page_Text + " " + i);
                    }
                    list.setAdapter(new ArrayAdapter<String>(BookChapters.this, android.R.layout.simple_list_item_1, pages));
                } else {
                    // The chapter rows start at 1, so row position 0 is chapter 1.
                    startActivity(readerIntent(BookChapters.this, book, position + 1));
                    finish();
                }
            }
        });
    }
}
