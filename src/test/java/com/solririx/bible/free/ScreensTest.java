/*
 * Walks the screens reached from home and from the reader: book and chapter choice, search,
 * settings and notes. next() starts each new screen from the intent the previous one sent, so
 * every step goes through the same intents a user's taps produce.
 */
package com.solririx.bible.free;

import static com.solririx.bible.free.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * fontsize is static, so a size set by the settings test would carry into later tests in the
     * same JVM; this puts 18 back after each one.
     */
    @After
    public void defaultTextSize() {
        EasyParHelper.fontsize = 18;
    }

    @Test
    public void homeOpensReaderAtDefaultPageAndBookList() throws Exception {
        Activity home = start(HomeActivity.class, new Intent());
        click(home, R.id.home_read);
        Activity reader = next(home);
        assertEquals("ዘፍጥረት 1", ((TextView) reader.findViewById(R.id.bookdata_pageno_header_text)).getText().toString());
        assertEquals("1 ናሙና፡ ዘፍጥረት 1:1 ብርሃን ናይ ፈተነ ጥቕሲ።", verse(reader, 0));
        click(home, R.id.home_books);
        assertTrue(next(home) instanceof BookChapters);
    }

    @Test
    public void readerHomeButtonGoesHome() throws Exception {
        BookDatamy reader = reader(0, 1);
        // The home button acts on a touch down then up rather than a click, and finishes the
        // reader as home starts.
        touch(reader, R.id.bookdata_home, MotionEvent.ACTION_DOWN);
        touch(reader, R.id.bookdata_home, MotionEvent.ACTION_UP);
        assertTrue(next(reader) instanceof HomeActivity);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void choosesBookAndChapter() throws Exception {
        BookDatamy reader = reader(0, 1);
        touch(reader, R.id.btn_contact, MotionEvent.ACTION_UP);
        Activity books = next(reader);
        // The book list has no id, so it is taken as the first child of the content view.
        ListView list = (ListView) ((ViewGroup) books.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(66, list.getCount());
        // Picking index 65 refills the same list with that book's 22 chapters, labelled Page_Text
        // and a number, so position 21 is chapter 22.
        list.performItemClick(null, 65, 65);
        assertEquals(22, list.getCount());
        assertEquals(ApplicationClass.Page_Text + " 22", list.getItemAtPosition(21));
        list.performItemClick(null, 21, 21);
        assertEquals("1 ናሙና፡ ራእይ ዮሃንስ 22:1 ብርሃን ናይ ፈተነ ጥቕሲ።", verse(next(books), 0));
    }

    @Test
    public void searchesWordAndOpensVerse() throws Exception {
        BookDatamy reader = reader(0, 2);
        click(reader, R.id.bookdata_search);
        Activity search = next(reader);
        ((EditText) search.findViewById(R.id.search_word)).setText("ብርሃን");
        click(search, R.id.search_go);
        ListView results = (ListView) search.findViewById(R.id.search_results);
        // Two verses hold the word; each result is the English reference, two spaces, then the
        // verse without its number.
        assertEquals(2, results.getCount());
        assertEquals("Revelation 22:1  ናሙና፡ ራእይ ዮሃንስ 22:1 ብርሃን ናይ ፈተነ ጥቕሲ።", results.getItemAtPosition(1));
        tapRow(search, R.id.search_results, 1);
        assertEquals("1 ናሙና፡ ራእይ ዮሃንስ 22:1 ብርሃን ናይ ፈተነ ጥቕሲ።", verse(next(search), 0));
    }

    @Test
    public void settingsChangeSpeedAndTextSizeAndReturnToPage() throws Exception {
        BookDatamy reader = reader(0, 2);
        touch(reader, R.id.bookdata_settings, MotionEvent.ACTION_DOWN);
        touch(reader, R.id.bookdata_settings, MotionEvent.ACTION_UP);
        // Settings opens on touch down then up and finishes the reader, so returning means a new
        // reader.
        assertTrue(reader.isFinishing());
        Activity settings = next(reader);
        ((SeekBar) settings.findViewById(R.id.settings_speed)).setProgress(7);
        ((SeekBar) settings.findViewById(R.id.settings_fontsize)).setProgress(30);
        // Moving a seek bar stores "SliderSpeed" at once, before the screen is left.
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(settings).getInt("SliderSpeed", 0));
        settings.onBackPressed();
        Activity back = next(settings);
        assertEquals("1 ናሙና፡ ዘፍጥረት 2:1 ናይ ፈተነ ጥቕሲ።", verse(back, 0));
        TextView verse = (TextView) row(back, R.id.htmlweblists, 0).findViewById(R.id.meaning_tv);
        // Size 30 is in scaled pixels, so the text measures 30 times scaledDensity, within 0.1.
        assertEquals(30 * back.getResources().getDisplayMetrics().scaledDensity, verse.getTextSize(), 0.1);
    }

    @Test
    public void writesNoteAndFindsItAgain() throws Exception {
        BookDatamy reader = reader(0, 1);
        click(reader, R.id.bookdata_note);
        Intent open = shadowOf(reader).getNextStartedActivity();
        ActivityController<Note> note = Robolectric.buildActivity(Note.class, open).setup();
        ((EditText) note.get().findViewById(R.id.note_text)).setText("Read again on Sunday");
        // The text must be saved during this teardown, since a second note screen built from the
        // same intent must show it again.
        note.pause().stop().destroy();
        Note again = Robolectric.buildActivity(Note.class, open).setup().get();
        assertEquals("Read again on Sunday", ((EditText) again.findViewById(R.id.note_text)).getText().toString());
    }
}
