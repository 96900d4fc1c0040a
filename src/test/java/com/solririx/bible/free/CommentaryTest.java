/*
 * Robolectric tests for downloading and reading commentaries. A class setup makes a short-lived
 * certificate for downloads.example and installs it as the JVM trust store. The download test then
 * starts a local Python HTTPS stub and drives the reader's download dialog through tapCommentary.
 * Other tests write commentary files straight into DatabaseDownload's folder and call its read
 * methods.
 */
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
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

@RunWith(CommentaryTest.Runner.class)
public class CommentaryTest {
    /**
     * On a device the whole Apache HTTP client comes from one library, org.apache.http.legacy. The
     * sandbox takes the few classes of it that android-all holds from there instead, and the rest
     * from httpclient, which don't fit together for HTTPS; this runner takes all from httpclient.
     * A package left out doesn't count in the key of the sandboxes that tests share, so the class
     * that clashes is named too, which gives this runner a sandbox of its own.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http")
                    .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build();
        }
    }

    /** A certificate for the download site, made for this run and trusted by the JVM. */
    @BeforeClass
    public static void trustDownloadSite() throws Exception {
        new File("target/tls").mkdirs();
        // Needs openssl on the PATH. It makes a self-signed certificate for downloads.example,
        // valid one day, whose key the stub server also uses.
        Process openssl = new ProcessBuilder("openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "1",
                "-subj", "/CN=downloads.example", "-addext", "subjectAltName=DNS:downloads.example",
                "-keyout", "target/tls/key.pem", "-out", "target/tls/cert.pem").inheritIO().start();
        assertEquals(0, openssl.waitFor());
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        try (InputStream cert = new FileInputStream("target/tls/cert.pem")) {
            trust.setCertificateEntry("downloads.example", CertificateFactory.getInstance("X.509").generateCertificate(cert));
        }
        try (OutputStream out = new FileOutputStream("target/tls/trust.p12")) {
            trust.store(out, "stubstore".toCharArray());
        }
        // These properties set the trust store for the whole JVM, so HTTPS requests in every test
        // of this run accept only this certificate.
        System.setProperty("javax.net.ssl.trustStore", "target/tls/trust.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "stubstore");
    }

    @Before
    public void mountStorage() {
        // Storage is marked mounted before each test, for code that checks the external storage
        // state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Opens the download dialog and taps a commentary, then lets the download tasks finish. */
    static void tapCommentary(BookDatamy reader, int position) throws Exception {
        touch(reader, R.id.bookdata_download, MotionEvent.ACTION_DOWN);
        tapRow(ShadowDialog.getLatestDialog(), position);
        // Polls up to 400 times at 50 ms, about 20 s, until the latest dialog is a ProgressDialog
        // that has closed. Each pass idles the main looper so posted results run.
        for (int wait = 0; wait < 400; wait++) {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof ProgressDialog && !latest.isShowing()) {
                break;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last pause and idle lets work posted after the dialog closes, such as a toast, run.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(Dialog dialog, int position) {
        Screens.tapRow((ListView) dialog.findViewById(R.id.download_lv), position);
    }

    /** A commentary file as the server sends it, with rows for Genesis 1 and 2. */
    static void commentary(String name, String table) {
        new File(DatabaseDownload.getDatabaseFolder()).mkdirs();
        // Files go where DatabaseDownload looks, with the ".dbt" suffix.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DatabaseDownload.getDatabaseFolder() + name + ".dbt", null);
        db.execSQL("CREATE TABLE " + table + " (book INTEGER, chapter INTEGER, content TEXT)");
        // Chapter 1 gets two rows, 'a' and 'b', and chapter 2 gets one, 'c'.
        db.execSQL("INSERT INTO " + table + " VALUES (1, 1, 'a'), (1, 1, 'b'), (1, 2, 'c')");
        db.close();
    }

    @Test
    public void downloadsCommentaryAndReadsIt() throws Exception {
        Process server = new ProcessBuilder("python3", "stubs/download_server.py", "target/tls/cert.pem", "target/tls/key.pem").inheritIO().start();
        try {
            // Waits until the stub accepts connections on port 443, for at most 100 tries at 100
            // ms.
            for (int wait = 0; ; wait++) {
                try {
                    new Socket("127.0.0.1", 443).close();
                    break;
                } catch (java.io.IOException notYet) {
                    assertTrue("download server did not start", wait < 100);
                    Thread.sleep(100);
                }
            }
            BookDatamy reader = reader(0, 1);
            tapCommentary(reader, 0);
            // The first tap on row 0 downloads the file.
            assertTrue(new File(DatabaseDownload.getDatabaseFolder() + "mhc.dbt").exists());

            touch(reader, R.id.bookdata_download, MotionEvent.ACTION_DOWN);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Row 0 is now downloaded, so this tap reads it and the dialog closes.
            tapRow(dialog, 0);
            assertFalse(dialog.isShowing());
            TextView text = (TextView) next(reader).findViewById(R.id.commentary_text);
            assertEquals("Sample note of the Matthew Henry Commentary on Genesis 1.", text.getText().toString().trim());
        } finally {
            // Runs in finally so the server process never outlives the test.
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() throws Exception {
        BookDatamy reader = reader(0, 1);
        // No server runs in this test, so tapping row 1 fails, and the test checks both the toast
        // and that no file is left.
        tapCommentary(reader, 1);
        assertEquals("Download fail", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(DatabaseDownload.getDatabaseFolder() + "wen.dbt").exists());
    }

    @Test
    public void strongsIsReadFromTableKjv() {
        commentary("strongs", "kjv");
        // A file named "strongs" is read from table kjv. Each chapter 1 row is joined after a
        // space, giving " a b".
        assertEquals(" a b", new DatabaseDownload(RuntimeEnvironment.getApplication(), "strongs").getAllSendDataAccs("1", "1"));
    }

    @Test
    public void readsFirstRowsAndRowsOfAChapter() {
        commentary("jfb", "jfb");
        DatabaseDownload jfb = new DatabaseDownload(RuntimeEnvironment.getApplication(), "jfb");
        // getAllSendData returns all three rows, chapter 2 has one row, and a chapter with no rows
        // reads as "".
        assertEquals(3, jfb.getAllSendData().getCount());
        assertEquals(1, jfb.getAllSendDataAcc("1", "2").getCount());
        assertEquals("", jfb.getAllSendDataAccs("66", "22"));
    }
}
