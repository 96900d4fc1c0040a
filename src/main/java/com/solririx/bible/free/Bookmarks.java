/*
 * Lists saved bookmarks, lets the user bookmark the page this screen was opened with, and hands a
 * chosen bookmark back to BookDatamy. setcontentview opens one SQLiteAdapter for writing, fills
 * the list from it, then reads the page details from the launching intent's extras; that adapter
 * stays open until onDestroy closes it. The bookmark button inserts those details and reloads the
 * list. Tapping a row parses its values and starts BookDatamy with them, while back, by button or
 * key, starts BookDatamy with the fields as they stand.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class Bookmarks extends Activity {

    private SQLiteAdapter mySQLiteAdapter;
    Cursor cursor;
    Button back, bookmarkchapter;
    String amharic, pageno;
    /**
     * Filled side by side in fillData, one entry per row, so index i in each list belongs to the
     * same bookmark.
     */
    ArrayList<Object> TitleList, SubList,TotalPagenoList,CurrentTitlenoList;
    ListView bookmarklist;
    BookmarkListAdapter bookmarkadapter;
    String Chaptername, Chapterpageno;
    TextView pagenotext;
    String listpagenotext, listpagenosplit;
    String[] splitarray;
    String chaptername;
    int pageposition;
    /**
     * Both are set by getInt in setcontentview, which yields 0 when the intent lacks the extra.
     */
    int psize = 0;
    int next=0;
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = Bookmarks.this.getWindow();

        // let the window draw the status bar background
        window
                .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));


        setcontentview();

    }

    private void setcontentview() {
        setContentView(R.layout.bookmarks);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Bookmarks");

        firebaseAnalytics.logEvent("page", bundle);




        bookmarkchapter = findViewById(R.id.bookmark_bookmarks);


        bookmarklist = findViewById(R.id.bookmark_list);
        mySQLiteAdapter = new SQLiteAdapter(this);
        mySQLiteAdapter.openToWrite();

        fillData();

        // fillData always assigns bookmarkadapter, so this passes once it returns; the flag asks
        // for dark status-bar icons against the white bar set in onCreate.
        if (bookmarkadapter != null) {
            bookmarkchapter.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        Intent pass = getIntent();
        // getExtras returns null when the intent carries no extras, so every caller must supply
        // them, under the same keys that BookDataScreen and the row click put.
        amharic = pass.getExtras().getString("amharic");
        pageno  = pass.getExtras().getString("pageno");
        pageposition = pass.getExtras().getInt("pageposition");
        chaptername = pass.getExtras().getString("chaptername");
        psize = pass.getExtras().getInt("page");
        next = pass.getExtras().getInt("enumber");

        back = findViewById(R.id.bookmark_back);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                BookDataScreen();

            }

        });

        bookmarkchapter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Chaptername = amharic;
                Chapterpageno = pageno;
                // Saves the page this screen was opened with, not one from the list, and fillData
                // then rebuilds the lists so the new row appears.
                mySQLiteAdapter.insertintobookmark(Chaptername, Chapterpageno,psize,next);
                fillData();
            }
        });

    }

    @Override
    protected void onDestroy() {
        mySQLiteAdapter.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and BookDataScreen then starts BookDatamy with the current
        // fields.
        super.onBackPressed();
        BookDataScreen();
    }

    private void fillData() {

        cursor = allData(mySQLiteAdapter);
        TitleList = new ArrayList<Object>();
        SubList = new ArrayList<Object>();
        TotalPagenoList = new ArrayList<Object>();
        CurrentTitlenoList = new ArrayList<Object>();
        // On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped and
        // the list shows nothing.
        cursor.moveToFirst();

        while (cursor.isAfterLast() == false) {

            TitleList.add(cursor.getString(cursor
                    .getColumnIndex("ChName")));

            SubList.add(cursor.getString(cursor
                    .getColumnIndex("PageNo")));

            TotalPagenoList.add(cursor.getString(cursor
                    .getColumnIndex("TotalPageno")));

            CurrentTitlenoList.add(cursor.getString(cursor
                    .getColumnIndex("CurrentTitleno")));


            cursor.moveToNext();

        }

        // Only titles and page strings go to the adapter; the other two lists are read by position
        // in the click listener.
        bookmarkadapter = new BookmarkListAdapter(Bookmarks.this,
                R.layout.bookmarklistraw, TitleList, SubList);
        bookmarklist.setAdapter(bookmarkadapter);
        bookmarklist.setOnItemClickListener(listContentOnItemClickListener);

        // Every value has been copied into the lists, so the cursor is not read after this. It is
        // not managed, or Android would requery the closed cursor on a restart.
        cursor.close();

    }

    /**
     * The rows this screen lists; History lists the pages read instead.
     */
    protected Cursor allData(SQLiteAdapter adapter) {
        return adapter.BookmarkAllData();
    }

    private OnItemClickListener listContentOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            pagenotext = view.findViewById(R.id.bookmarklist_pageno);
            // position indexes lists filled in the order the rows are shown, so all four lookups
            // refer to the tapped bookmark.
            listpagenotext = SubList.get(position).toString();
            // For a PageNo of "1 Samuel 12" the last token is "12", giving page 12, and the text
            // before the last space, "1 Samuel", is the chapter name. The last token must parse as
            // an int, or parseInt throws.
            splitarray = listpagenotext.split(" ");
            listpagenosplit = splitarray[splitarray.length - 1];
            // A PageNo with no space makes lastIndexOf return -1, and substring(0, -1) throws.
            chaptername = listpagenotext.substring(0, listpagenotext.lastIndexOf(" "));
            Chaptername = TitleList.get(position).toString();
            pageposition = Integer.parseInt(listpagenosplit);
            // TotalPageno and CurrentTitleno were stored as strings, so each must hold an integer
            // or parseInt throws.
            psize = Integer.parseInt(TotalPagenoList.get(position).toString());
            next = Integer.parseInt(CurrentTitlenoList.get(position).toString());


            Intent pass = new Intent(Bookmarks.this, BookDatamy.class);
            // CLEAR_TOP finishes any activities above an existing BookDatamy in the task, this one
            // included, so the reader is not stacked above them.
            pass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pass.putExtra("amharic", Chaptername);
            pass.putExtra("pageno", listpagenotext.trim());
            pass.putExtra("pageposition", pageposition);
            pass.putExtra("chaptername", chaptername.trim());
            pass.putExtra("page", psize);
            pass.putExtra("enumber", next);
            startActivity(pass);

        }
    };


    /**
     * Sends amharic and pageno as received from the intent, and the other four values as the
     * fields hold them now; a row click overwrites those four.
     */
    protected void BookDataScreen() {

        Intent pass = new Intent(this, BookDatamy.class);
        pass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pass.putExtra("amharic", amharic);
        pass.putExtra("pageno", pageno);
        pass.putExtra("pageposition", pageposition);
        pass.putExtra("chaptername", chaptername);
        pass.putExtra("page", psize);
        pass.putExtra("enumber", next);
        startActivity(pass);
    }

}
