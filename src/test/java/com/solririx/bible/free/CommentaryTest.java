package com.solririx.bible.free;

import static com.solririx.bible.free.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class CommentaryTest {
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Opens the download dialog and taps a commentary, then lets the download tasks finish. */
    static void tapCommentary(BookDatamy reader, int position) throws Exception {
        touch(reader, R.id.bookdata_download, MotionEvent.ACTION_DOWN);
        tapRow(ShadowDialog.getLatestDialog(), position);
        for (int wait = 0; wait < 400; wait++) {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof ProgressDialog && !latest.isShowing()) {
                break;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(Dialog dialog, int position) {
        ListView rows = (ListView) dialog.findViewById(R.id.download_lv);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A commentary file as the server sends it, with rows for Genesis 1 and 2. */
    static void commentary(String name, String table) {
        new File(DatabaseDownload.getDatabaseFolder()).mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DatabaseDownload.getDatabaseFolder() + name + ".dbt", null);
        db.execSQL("CREATE TABLE " + table + " (book INTEGER, chapter INTEGER, content TEXT)");
        db.execSQL("INSERT INTO " + table + " VALUES (1, 1, 'a'), (1, 1, 'b'), (1, 2, 'c')");
        db.close();
    }

    @Test
    public void downloadsCommentaryAndReadsIt() throws Exception {
        Process server = new ProcessBuilder("python3", "stubs/download_server.py").inheritIO().start();
        try {
            for (int wait = 0; ; wait++) {
                try {
                    new Socket("127.0.0.1", 80).close();
                    break;
                } catch (java.io.IOException notYet) {
                    assertTrue("download server did not start", wait < 100);
                    Thread.sleep(100);
                }
            }
            BookDatamy reader = reader(0, 1);
            tapCommentary(reader, 0);
            assertTrue(new File(DatabaseDownload.getDatabaseFolder() + "mhc.dbt").exists());

            touch(reader, R.id.bookdata_download, MotionEvent.ACTION_DOWN);
            Dialog dialog = ShadowDialog.getLatestDialog();
            tapRow(dialog, 0);
            assertFalse(dialog.isShowing());
            TextView text = (TextView) next(reader).findViewById(R.id.commentary_text);
            assertEquals("Sample note of the Matthew Henry Commentary on Genesis 1.", text.getText().toString().trim());
        } finally {
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() throws Exception {
        BookDatamy reader = reader(0, 1);
        tapCommentary(reader, 1);
        assertEquals("Download fail", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(DatabaseDownload.getDatabaseFolder() + "wen.dbt").exists());
    }

    @Test
    public void strongsIsReadFromTableKjv() {
        commentary("strongs", "kjv");
        assertEquals(" a b", new DatabaseDownload(RuntimeEnvironment.getApplication(), "strongs").getAllSendDataAccs("1", "1"));
    }

    @Test
    public void readsFirstRowsAndRowsOfAChapter() {
        commentary("jfb", "jfb");
        DatabaseDownload jfb = new DatabaseDownload(RuntimeEnvironment.getApplication(), "jfb");
        assertEquals(3, jfb.getAllSendData().getCount());
        assertEquals(1, jfb.getAllSendDataAcc("1", "2").getCount());
        assertEquals("", jfb.getAllSendDataAccs("66", "22"));
    }
}
