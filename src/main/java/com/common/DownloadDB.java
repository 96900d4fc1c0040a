/*
 * Reads the commentary named by the dbname extra through DatabaseDownload, for the book and
 * chapter passed as strings in the book and pagePos extras. It shows the returned HTML in one text
 * view, and the back control closes this screen.
 */
package com.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solririx.bible.free.DatabaseDownload;
import com.solririx.bible.free.R;

/**
 * Shows a downloaded commentary on the reader's book and chapter (extras dbname, book, pagePos).
 */
public class DownloadDB extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_db);
        Intent in = getIntent();
        // The read runs on the main thread inside onCreate, so the screen appears only after the
        // text has been fetched.
        String content = new DatabaseDownload(this, in.getStringExtra("dbname"))
                .getAllSendDataAccs(in.getStringExtra("book"), in.getStringExtra("pagePos"));
        ((TextView) findViewById(R.id.commentary_text)).setText(Html.fromHtml(content));
        findViewById(R.id.commentary_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
