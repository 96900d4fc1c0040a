/*
 * Exercises the chapter reader through its views under Robolectric: each test opens it with
 * reader(book, chapter), clicks, taps or touches controls, lets the main looper run, then checks
 * list rows, preferences, databases, the clipboard or started intents. Book numbers are zero-based
 * indexes, so 0 is the first book and 65 the last, while chapters count from 1. Several tests open
 * a second reader on the same page to show that a choice outlived the first screen.
 */
package com.solririx.bible.free;

import static com.solririx.bible.free.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.HomeActivity;
import com.common.SQLiteAdapterBBE;
import com.common.SQLiteAdapterKJV;
import com.common.SQLiteAdapterNET;
import com.common.Databases.SQLiteAdapterHTMLDB;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Default preferences of the test application, which Robolectric builds afresh for every test,
     * so a value written here is seen only by readers opened later in the same test.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    /**
     * Only a ColorDrawable background passes; another drawable fails the cast and a missing
     * background gives a NullPointerException.
     */
    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void readsChapterWithEnglishBeside() {
        BookDatamy reader = reader(0, 1);
        // The first chapter of the first book has 20 verse rows; meaning_tv holds the main verse
        // and amric_tv the English one beside it.
        assertEquals(20, ((ListView) reader.findViewById(R.id.htmlweblists)).getCount());
        assertEquals("1 ናሙና፡ ዘፍጥረት 1:1 ብርሃን ናይ ፈተነ ጥቕሲ።", verse(reader, 0));
        assertEquals("1 Sample KJV verse, Genesis 1:1 (light).", text(row(reader, R.id.htmlweblists, 0), R.id.amric_tv).getText().toString());
    }

    @Test
    public void pagesForwardAndBackAcrossBooks() {
        // Index 8, chapter 1 is a book's first page, so one step back must cross into the
        // preceding book and one step forward must return to index 8.
        BookDatamy reader = reader(8, 1);
        click(reader, R.id.bookdata_backward);
        assertEquals("ሩት 4", text(reader.getWindow().getDecorView(), R.id.bookdata_pageno_header_text).getText().toString());
        click(reader, R.id.bookdata_forward);
        assertEquals("1 ሳሙኤል", text(reader.getWindow().getDecorView(), R.id.bookdata_header_text).getText().toString());
        assertEquals("1 ናሙና፡ 1 ሳሙኤል 1:1 ናይ ፈተነ ጥቕሲ።", verse(reader, 0));
    }

    @Test
    public void wrapsFromRevelationToGenesisAndBack() {
        // Index 65, chapter 22 is the last page; forward wraps to the first page and backward
        // wraps back.
        BookDatamy reader = reader(65, 22);
        click(reader, R.id.bookdata_forward);
        assertEquals("1 ናሙና፡ ዘፍጥረት 1:1 ብርሃን ናይ ፈተነ ጥቕሲ።", verse(reader, 0));
        click(reader, R.id.bookdata_backward);
        assertEquals("1 ናሙና፡ ራእይ ዮሃንስ 22:1 ብርሃን ናይ ፈተነ ጥቕሲ።", verse(reader, 0));
    }

    @Test
    public void keepsEachPageOnceInHistory() throws Exception {
        Activity home = start(HomeActivity.class, new Intent());
        click(home, R.id.home_read);
        BookDatamy reader = (BookDatamy) next(home);
        click(reader, R.id.bookdata_forward);
        click(reader, R.id.bookdata_backward);
        click(reader, R.id.bookdata_forward);
        // The pages visited are chapters 1, 2, 1, 2 of the first book; two rows mean a revisited
        // page adds no second row.
        Cursor pages = new SQLiteAdapter(reader).openToWrite().HistoryAllData();
        assertEquals(2, pages.getCount());
    }

    @Test
    public void switchesToEnglishVersionAndKeepsIt() {
        BookDatamy reader = reader(0, 1);
        click(reader, R.id.change_lang);
        assertTrue(reader.findViewById(R.id.languge_lv).isShown());
        assertEquals("1 Sample KJV verse, Genesis 1:1 (light).", verse(reader, 0));
        // Row 1 picks another version; the fresh reader checked next proves the choice is stored,
        // not only shown.
        tapRow(reader, R.id.languge_lv, 1);
        assertEquals("1 Sample NET verse, Genesis 1:1 (light).", verse(reader, 0));
        assertEquals("1 Sample NET verse, Genesis 1:1 (light).", verse(reader(0, 1), 0));
    }

    @Test
    public void dualViewShowsAndHidesSecondColumn() {
        BookDatamy reader = reader(0, 1);
        click(reader, R.id.sidebyside_iv);
        // Each read passes the opposite of the expected value as its default, so the check fails
        // if "visi" was never written.
        assertTrue(prefs.getBoolean("visi", false));
        assertEquals(View.VISIBLE, row(reader, R.id.htmlweblists, 0).findViewById(R.id.amric_tv).getVisibility());
        click(reader, R.id.sidebyside_iv);
        assertFalse(prefs.getBoolean("visi", true));
        assertEquals(View.GONE, row(reader, R.id.htmlweblists, 0).findViewById(R.id.amric_tv).getVisibility());
    }

    @Test
    public void nightModeDarkensAndBack() {
        BookDatamy reader = reader(0, 1);
        click(reader, R.id.night_mode);
        assertEquals(Color.BLACK, background(reader.findViewById(R.id.mainWrapper)));
        View row = row(reader, R.id.htmlweblists, 0);
        assertEquals(Color.BLACK, background(row));
        Spanned verse = (Spanned) text(row, R.id.meaning_tv).getText();
        ForegroundColorSpan[] colours = verse.getSpans(0, verse.length(), ForegroundColorSpan.class);
        // The last span decides the shown colour; OR-ing in 0xff000000 forces full alpha, so a
        // white stored as 0x00ffffff still equals Color.WHITE, 0xffffffff.
        assertEquals(Color.WHITE, colours[colours.length - 1].getForegroundColor() | 0xff000000);
        click(reader, R.id.night_mode);
        assertEquals(Color.WHITE, background(reader.findViewById(R.id.mainWrapper)));
        assertEquals(Color.WHITE, background(row(reader, R.id.htmlweblists, 0)));
    }

    @Test
    public void highlightIsStoredInEveryVersionAndShownAgain() {
        BookDatamy reader = reader(0, 1);
        tapRow(reader, R.id.htmlweblists, 1);
        assertTrue(reader.findViewById(R.id.color_rl).isShown());
        click(reader, R.id.yellow_iv);
        // The colour must reach all four verse databases; here the first book is numbered 1,
        // unlike reader()'s index 0, cursor row 1 is the tapped verse and column 2 holds its
        // colour string.
        for (SQLiteAdapterHTMLDB db : new SQLiteAdapterHTMLDB[]{new SQLiteAdapterHTMLDB(reader),
                new SQLiteAdapterKJV(reader), new SQLiteAdapterNET(reader), new SQLiteAdapterBBE(reader)}) {
            db.opendatabase();
            Cursor verses = db.getContentByBook(1, 1);
            verses.moveToPosition(1);
            assertEquals("#f7f7d1", verses.getString(2));
        }
        assertEquals(Color.parseColor("#f7f7d1"), background(row(reader(0, 1), R.id.htmlweblists, 1)));
    }

    @Test
    public void copiesSelectedVerses() {
        BookDatamy reader = reader(0, 1);
        // Rows 0 and 2 are selected; the copy keeps row order, ends each verse with a newline and
        // leaves out row 1.
        tapRow(reader, R.id.htmlweblists, 0);
        tapRow(reader, R.id.htmlweblists, 2);
        click(reader, R.id.copy_iv);
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1 ናሙና፡ ዘፍጥረት 1:1 ብርሃን ናይ ፈተነ ጥቕሲ።\n3 ናሙና፡ ዘፍጥረት 1:3 ናይ ፈተነ ጥቕሲ።\n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sharesVersesWithReferenceAndImageToFacebook() throws Exception {
        // Registers two activities that accept ACTION_SEND for plain text and PNG, so the chooser
        // has targets; only the second is expected to receive an image stream.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName messenger = new ComponentName("org.example.messenger", "org.example.messenger.Send");
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.composer.ShareActivity");
        for (ComponentName target : new ComponentName[]{messenger, facebook}) {
            packages.addActivityIfNotPresent(target);
            IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
            send.addDataType("text/plain");
            send.addDataType("image/png");
            packages.addIntentFilterForActivity(target, send);
        }
        BookDatamy reader = reader(0, 1);
        tapRow(reader, R.id.htmlweblists, 0);
        click(reader, R.id.share_iv);
        // The chooser wraps the text intent in EXTRA_INTENT: the verse, a blank line, then the
        // quoted reference.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("1 ናሙና፡ ዘፍጥረት 1:1 ብርሃን ናይ ፈተነ ጥቕሲ።\n\n 'ዘፍጥረት 1:1'"));

        shadowOf(reader).receiveResult(chooser, Activity.RESULT_OK, new Intent(text).setComponent(messenger));
        assertEquals(messenger, shadowOf(reader).getNextStartedActivity().getComponent());

        shadowOf(reader).receiveResult(chooser, Activity.RESULT_OK, new Intent(text).setComponent(facebook));
        // The image intent starts only once posted work has run, so the looper is advanced 20 ms
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent image = shadowOf(reader).getNextStartedActivity();
        assertEquals(facebook, image.getComponent());
        assertEquals("com.solririx.bible.free.provider", ((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void autoScrollsAtSetSpeedAndStops() {
        // commit writes at once, so speed 5 is stored before the reader reads it on start.
        prefs.edit().putInt("SliderSpeed", 5).commit();
        BookDatamy reader = reader(0, 1);
        ObservableListView list = (ObservableListView) reader.findViewById(R.id.htmlweblists);
        touch(reader, R.id.bookdata_autoscroll, MotionEvent.ACTION_DOWN);
        for (int frame = 0; frame < 200; frame++) {
            // Each call runs one queued main-looper task, one scroll frame here.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // 200 frames at 5 pixels a frame, less the helper's start-up delay; the default 2 gives 400 at most
        int scrolled = list.getCurrentScrollY();
        assertTrue(scrolled > 500 && scrolled <= 1000);
        touch(reader, R.id.bookdata_autoscroll, MotionEvent.ACTION_DOWN);
        int stopped = list.getCurrentScrollY();
        // Two idle seconds after the second ACTION_DOWN must leave the offset unchanged, so no
        // frame stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(stopped, list.getCurrentScrollY());
    }
}
