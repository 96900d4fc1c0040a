/*
 * One button opens the reader at the page held in EasyParHelper.chaptername and
 * EasyParHelper.pageno. It looks up the book's number, derives a 0-based index and the chapter,
 * and goes through BookChapters.readerIntent. The other button opens the book list.
 */
package com.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.Databases.SQLiteAdapterHTMLDB;
import com.solririx.bible.free.BookChapters;
import com.solririx.bible.free.EasyParHelper;
import com.solririx.bible.free.R;

/**
 * The launcher: opens the reader at the app's default page, or the book list.
 */
public class HomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        findViewById(R.id.home_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SQLiteAdapterHTMLDB db = new SQLiteAdapterHTMLDB(HomeActivity.this);
                db.opendatabase();
                // Book ids are 1-based and readerIntent takes a 0-based index, so Genesis with id
                // "1" becomes 0. A name missing from the books table gives null, and parseInt then
                // throws.
                int book = Integer.parseInt(db.getBookNumber(EasyParHelper.chaptername)) - 1;
                db.close();
                // The chapter is the text after the last space, so "Genesis 3" gives "3".
                String chapter = EasyParHelper.pageno.substring(EasyParHelper.pageno.lastIndexOf(' ') + 1);
                Intent pass = BookChapters.readerIntent(HomeActivity.this, book, Integer.parseInt(chapter));
                // Replaces the pageno that readerIntent built with the exact stored string.
                pass.putExtra("pageno", EasyParHelper.pageno);
                startActivity(pass);
            }
        });
        findViewById(R.id.home_books).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, BookChapters.class));
            }
        });
    }
}
