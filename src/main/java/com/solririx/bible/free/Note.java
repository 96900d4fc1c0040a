package com.solririx.bible.free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The note for the page this screen was opened on (its pageno extra), kept when the screen is
 * left.
 */
public class Note extends Activity {
    SQLiteAdapter records;
    String pageno;
    EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note);
        pageno = getIntent().getStringExtra("pageno");
        ((TextView) findViewById(R.id.note_page)).setText(pageno);
        records = new SQLiteAdapter(this).openToWrite();
        text = findViewById(R.id.note_text);
        text.setText(records.getNote(pageno));
    }

    @Override
    protected void onPause() {
        super.onPause();
        records.saveNote(pageno, text.getText().toString());
    }

    @Override
    protected void onDestroy() {
        records.close();
        super.onDestroy();
    }
}
