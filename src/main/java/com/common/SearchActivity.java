/*
 * Looks up a trimmed word in the text table named by the saved selectedlanguage preference. It
 * fills a list with one "Book chapter:verse  text" row per match and records each match's place.
 * Tapping a row opens the reader at that book and chapter and closes this screen.
 */
package com.common;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.common.Databases.SQLiteAdapterHTMLDB;
import com.solririx.bible.free.BookChapters;
import com.solririx.bible.free.R;

import java.util.ArrayList;

/**
 * Finds the verses that hold a word in the text that the reader shows now, and opens one in the
 * reader at its chapter.
 */
public class SearchActivity extends Activity {
    /**
     * Parallel to the rows shown: entry i is {0-based book index, chapter} for result row i, which
     * is why position indexes it directly.
     */
    final ArrayList<int[]> places = new ArrayList<int[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        final EditText word = findViewById(R.id.search_word);
        final ListView results = findViewById(R.id.search_results);
        findViewById(R.id.search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Searching the saved language's table keeps the results in the text the reader
                // shows.
                SQLiteAdapterHTMLDB db = new SQLiteAdapterHTMLDB(SearchActivity.this,
                        new SharedPrefConstant(SearchActivity.this).getSharedPrefString(SharedPrefConstant.selectedlanguage));
                db.opendatabase();
                Cursor cursor = db.search(word.getText().toString().trim());
                ArrayList<String> rows = new ArrayList<String>();
                // Cleared before each search so its positions line up with the new adapter's rows.
                places.clear();
                while (cursor.moveToNext()) {
                    rows.add(cursor.getString(0) + " " + cursor.getInt(1) + ":" + cursor.getInt(2) + "  " + cursor.getString(3));
                    // The book column is 1-based and readerIntent expects 0-based, hence the minus
                    // 1.
                    places.add(new int[]{cursor.getInt(4) - 1, cursor.getInt(1)});
                }
                cursor.close();
                db.close();
                results.setAdapter(new ArrayAdapter<String>(SearchActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
        results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(BookChapters.readerIntent(SearchActivity.this, places.get(position)[0], places.get(position)[1]));
                // Finishing here means going back from the reader skips the search screen.
                finish();
            }
        });
    }
}
