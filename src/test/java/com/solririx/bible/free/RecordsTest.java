/*
 * Checks the bookmark and history screens that the reader opens: each test leaves from a reader
 * page, reads the page labels of list rows, then taps a row to open that page in a new reader.
 */
package com.solririx.bible.free;

import static com.solririx.bible.free.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Page labels use English book names such as "Genesis 2", unlike the verse text.
     */
    static String page(Activity list, int position) {
        return ((TextView) row(list, R.id.bookmark_list, position).findViewById(R.id.bookmarklist_pageno)).getText().toString();
    }

    /** 1 Samuel 1: a book name whose first word is the chapter number too. */
    @Test
    public void bookmarksPageOpensItAndGoesBack() throws Exception {
        BookDatamy reader = reader(8, 1);
        // Adding a bookmark starts the bookmarks screen; its bookmarks button then lists the saved
        // pages.
        click(reader, R.id.bookdata_addbookmark);
        Activity bookmarks = next(reader);
        click(bookmarks, R.id.bookmark_bookmarks);
        assertEquals("1 Samuel 1", page(bookmarks, 0));
        // Android requeries the managed cursors when a stopped screen restarts; a closed one throws.
        for (Cursor managed : shadowOf(bookmarks).getManagedCursors()) {
            assertFalse(managed.isClosed());
        }

        click(bookmarks, R.id.bookmark_back);
        // The back button starts the reader with the page label in the "pageno" extra.
        Intent back = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(BookDatamy.class.getName(), back.getComponent().getClassName());
        assertEquals("1 Samuel 1", back.getStringExtra("pageno"));

        tapRow(bookmarks, R.id.bookmark_list, 0);
        assertEquals("1 ናሙና፡ 1 ሳሙኤል 1:1 ናይ ፈተነ ጥቕሲ።", verse(next(bookmarks), 0));
    }

    @Test
    public void historyListsPagesReadAndOpensOne() throws Exception {
        BookDatamy reader = reader(0, 1);
        click(reader, R.id.bookdata_forward);
        click(reader, R.id.bookdata_history);
        Activity history = next(reader);
        // Opened from history, the screen hides the bookmarks button and lists pages newest first.
        assertEquals(View.GONE, history.findViewById(R.id.bookmark_bookmarks).getVisibility());
        assertEquals("Genesis 2", page(history, 0));
        assertEquals("Genesis 1", page(history, 1));
        tapRow(history, R.id.bookmark_list, 1);
        assertEquals("1 ናሙና፡ ዘፍጥረት 1:1 ብርሃን ናይ ፈተነ ጥቕሲ።", verse(next(history), 0));
    }
}
