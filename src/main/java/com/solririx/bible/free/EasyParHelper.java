/*
 * Holds app-wide settings in mutable static fields, such as font, highlight colours, feedback
 * details and current chapter and page, which other classes read and write directly.
 * attachBaseContext installs MultiDex before onCreate runs. onCreate then starts the crash
 * reporting and ad SDKs and fills the per-book title fields from the books table through
 * reflection. A book whose name matches no field keeps its empty title.
 */
package com.solririx.bible.free;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import androidx.multidex.MultiDex;

import com.common.Databases.SQLiteAdapterHTMLDB;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.splunk.mint.Mint;

public class EasyParHelper extends Application {
    /**
     * Other screens see these defaults until they assign new values; nothing here persists them,
     * so each process start resets them.
     */
    public static String fontname = "GF Zemen Unicode";
    public static String amharic = "";
    public static int fontsize = 18;
    public static String chaptername = "Genesis";
	public static String HtmlResource = "This is My Amharic Biable Application.I share data from this application";
    public static int pageposition;

    /**
     * Every per-book string starts empty; onCreate fills them with the titles of the books table.
     */
    public static String Genesis = "";
    public static String Exodus = "";
    public static String Leviticus = "";
    public static String Numbers = "";
    public static String Deuteronomy = "";
    public static String Joshua = "";
    public static String Judges = "";
    public static String Ruth = "";
    public static String FirstSamuel = "";
    public static String SecondSamuel = "";

    public static String FirstKings = "";
    public static String SecondKings = "";
    public static String FirstChronicles = "";
    public static String SecondChronicles = "";
    public static String Ezra = "";
    public static String Nehemiah = "";
    public static String Esther = "";
    public static String Job = "";
    public static String Psalms = "";
    public static String Proverbs = "";

    public static String Ecclesiastes = "";
    public static String SongofSolomon = "";
    public static String Isaiah = "";
    public static String Jeremiah = "";
    public static String Lamentations = "";
    public static String Ezekiel = "";
    public static String Daniel = "";
    public static String Hosea = "";
    public static String Joel = "";
    public static String Amos = "";

    public static String Obadiah = "";
    public static String Jonah = "";
    public static String Micah = "";
    public static String Nahum = "";
    public static String Habakkuk = "";
    public static String zephaniah = "";
    public static String Haggai = "";
    public static String Zechariah = "";
    public static String Malachi = "";

    public static String Matthew = "";
    public static String Mark = "";
    public static String Luke = "";
    public static String John = "";
    public static String Acts = "";
    public static String Romans = "";

    public static String FirstCorinthians = "";
    public static String SecondCorinthians = "";
    public static String Galatians = "";
    public static String Ephesians = "";
    public static String Philippians = "";
    public static String Colossians = "";
    public static String FirstThessalonians = "";
    public static String SecondThessalonians = "";
    public static String FirstTimothy = "";
    public static String SecondTimothy = "";

    public static String Titus = "";
    public static String Philemon = "";
    public static String Hebrews = "";
    public static String James = "";
    public static String FirstPeter = "";
    public static String SecondPeter = "";
    public static String FirstJohn = "";
    public static String SecondJohn = "";
    public static String ThirdJohn = "";
    public static String Jude = "";
    public static String Revelation = "";

    public static String image_path = "";

    /**
     * Highlight colours as #RRGGBB hex strings; colorcode starts empty.
     */
    public static String colorcode = "";
    public static String LightGreen = "#48ff51";
    public static String Yellow = "#ffff00";
    public static String deeplightyellow = "#eec900";
    public static String deeplightpink = "#F2B6B6";
    public static String deeplightbrown = "#f4a460";
    public static String deeplightgreen = "#caff70";

    public static String LightBlue = "#b0e2ff";
    public static String LightOrange = "#F7C179";

    public static int sliderspeed = 2;
    public static String highlightedtext = "";
    public static String fontsizetext = "";
    public static String feedbackTo = "feedback@mail.example";
    public static String feedbackCC = "";
    public static String feedbackSubject = "";
    public static String pageno = "Genesis 01";


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();


        // Initialize the splunk-mint-crash-sdk with the app's API key
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        AudienceNetworkAds.initialize(this);
        // Runs on the main thread during startup, so the books query finishes before any activity
        // is created.
        loadBookTitles();


    }

    /**
     * The field of a book is its English name with 1, 2, 3 spelt First, Second, Third and no
     * spaces, as "1 Samuel" gives FirstSamuel.
     */
    private void loadBookTitles() {
        // Columns are read by index: column 1 gives the name that selects a field, and column 2
        // the value stored in it.
        SQLiteAdapterHTMLDB db = new SQLiteAdapterHTMLDB(this);
        db.opendatabase();
        Cursor cursor = db.getBooks();
        // moveToNext from the initial position before the first row visits every row; an empty
        // cursor leaves all titles "".
        while (cursor.moveToNext()) {
            // "1 Samuel" becomes FirstSamuel, "3 John" ThirdJohn and "Song of Solomon"
            // SongofSolomon; the digit replacements run before spaces are removed, so they still
            // see "1 ".
            String field = cursor.getString(1).replace("1 ", "First").replace("2 ", "Second").replace("3 ", "Third").replace(" ", "");
            try {
                // getField matches public fields by exact, case-sensitive name, and set(null, ...)
                // works because the fields are static; a name with no match throws
                // NoSuchFieldException, which is printed and skipped.
                EasyParHelper.class.getField(field).set(null, cursor.getString(2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cursor is closed before the adapter that produced it.
        cursor.close();
        db.close();
    }
}
