/*
 * Shows one page of a book as a scrolling list of verse rows and lets the user page forward and
 * back through every book in a fixed order. Each row pairs text from the current language source
 * with the row at the same index from a second source. Intent extras seed the book and page;
 * setView updates the headers and history, openHtmlPage queries the databases into reslist and
 * amharicData, and SetData merges the two lists into a new CustomAdapter. Tapping rows toggles
 * entries in mSelectedItemsIds, which drives a colour bar for highlighting, copying and sharing.
 * Auto-scroll, a header that hides on scroll, commentary database downloads run by two chained
 * AsyncTasks, and image sharing hang off the same mutable fields, so pageposition, next, psize and
 * CurrentChapterName must be set before openHtmlPage runs.
 */
package com.solririx.bible.free;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.ListViewAutoScrollHelper;

import com.common.Adapters.CustomAdapter;
import com.common.Constants;
import com.common.Databases.SQLiteAdapterHTMLDB;
import com.common.DownloadDB;
import com.common.DownloadDBlistAdapter;
import com.common.HomeActivity;
import com.common.Languge_Adapter;
import com.common.SQLiteAdapterBBE;
import com.common.SQLiteAdapterKJV;
import com.common.SQLiteAdapterNET;
import com.common.SearchActivity;
import com.common.SharedPrefConstant;
import com.common.models.MainDataCl;
import com.facebook.ads.InterstitialAd;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class BookDatamy extends AppCompatActivity implements ObservableScrollViewCallbacks {
    /**
     * Static, so it outlives a single activity instance. SetData replaces it on every page load,
     * and the toggleMode call near the end of setcontentview depends on SetData having already
     * run.
     */
    private static CustomAdapter adapter;
    ArrayList<MainDataCl> reslist;
    /**
     * True means day mode (white background) and false means night mode. Because the field is
     * static, the mode carries over to the next instance of this screen until onBackPressed resets
     * it to true. SetData and the colour handlers pass its negation to toggleMode.
     */
    public static boolean showingFirst = true;
    /**
     * Records the last paging direction: the backward button sets 1 and nextPage sets 2.
     */
    int buttonpress = 2;
    /**
     * Holds the 66 book names in reading order, indexed by next. pagenosizearray and amharicarray
     * must stay parallel to it and the same length, because paging wraps on this array's length
     * and then indexes the other two with the same value.
     */
    String[] chapternamearray = {"Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth",
            "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra",
            "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon", "Isaiah",
            "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos", "Obadiah", "Jonah",
            "Micah", "Nahum", "Habakkuk", "zephaniah", "Haggai", "Zechariah", "Malachi", "Matthew",
            "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians", "2 Corinthians", "Galatians",
            "Ephesians", "Philippians", "Colossians", "1 Thessalonians", "2 Thessalonians", "1 Timothy",
            "2 Timothy", "Titus", "Philemon", "Hebrews", "James", "1 Peter", "2 Peter", "1 John", "2 John",
            "3 John", "Jude", "Revelation"};
    /**
     * Gives the last page position of the book at the same index. For example, index 18 holds 150,
     * so pageposition runs from 1 to 150 for that book before nextPage moves on to index 19.
     */
    int[] pagenosizearray = {50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8, 66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22};

    /**
     * Supplies the header string shown for the book at each index; nextPage and PreviousPage copy
     * the entry into the amharic field.
     */
    String[] amharicarray = {EasyParHelper.Genesis, EasyParHelper.Exodus, EasyParHelper.Leviticus,
            EasyParHelper.Numbers, EasyParHelper.Deuteronomy, EasyParHelper.Joshua, EasyParHelper.Judges,
            EasyParHelper.Ruth, EasyParHelper.FirstSamuel, EasyParHelper.SecondSamuel, EasyParHelper.FirstKings, EasyParHelper.SecondKings,
            EasyParHelper.FirstChronicles, EasyParHelper.SecondChronicles, EasyParHelper.Ezra, EasyParHelper.Nehemiah, EasyParHelper.Esther,
            EasyParHelper.Job, EasyParHelper.Psalms, EasyParHelper.Proverbs, EasyParHelper.Ecclesiastes, EasyParHelper.SongofSolomon,
            EasyParHelper.Isaiah, EasyParHelper.Jeremiah, EasyParHelper.Lamentations, EasyParHelper.Ezekiel, EasyParHelper.Daniel,
            EasyParHelper.Hosea, EasyParHelper.Joel, EasyParHelper.Amos, EasyParHelper.Obadiah, EasyParHelper.Jonah, EasyParHelper.Micah,
            EasyParHelper.Nahum, EasyParHelper.Habakkuk, EasyParHelper.zephaniah, EasyParHelper.Haggai, EasyParHelper.Zechariah,
            EasyParHelper.Malachi, EasyParHelper.Matthew, EasyParHelper.Mark, EasyParHelper.Luke, EasyParHelper.John, EasyParHelper.Acts,
            EasyParHelper.Romans, EasyParHelper.FirstCorinthians, EasyParHelper.SecondCorinthians, EasyParHelper.Galatians,
            EasyParHelper.Ephesians, EasyParHelper.Philippians, EasyParHelper.Colossians, EasyParHelper.FirstThessalonians, EasyParHelper.SecondThessalonians,
            EasyParHelper.FirstTimothy, EasyParHelper.SecondTimothy, EasyParHelper.Titus, EasyParHelper.Philemon, EasyParHelper.Hebrews,
            EasyParHelper.James, EasyParHelper.FirstPeter, EasyParHelper.SecondPeter, EasyParHelper.FirstJohn, EasyParHelper.SecondJohn,
            EasyParHelper.ThirdJohn, EasyParHelper.Jude, EasyParHelper.Revelation};
    /**
     * Chaptername and Chapterpageno hold the header and title last passed to setView for history
     * and screen intents. CurrentChapterName is the English book name that getBookNumber resolves.
     * flaglang names the primary text source: "amharic", "kjv", "net", "bbe" or "web".
     */
    String Chaptername, Chapterpageno, CurrentChapterName, pageno, amharic, chaptername, flaglang = "amharic";
    /**
     * pageposition is the 1-based page within the current book, psize is that book's last page,
     * and next is the book's index into the three parallel arrays.
     */
    int pageposition, psize = 0, next = 0;
    ImageView imageView;
    ObservableListView listView;
    SharedPreferences prefs;
    LinearLayout color_rl;
    Typeface textfont;
    /**
     * Opened for writing in setcontentview and used only by setView to record each visited page in
     * history.
     */
    private SQLiteAdapter mySQLiteAdapter;
    private boolean x = false;
    boolean isEnglish = false;
    LinearLayout mainWrapper;
    RelativeLayout rel_cap, top_view;
    String fontpath;
    String t;
    /**
     * Wraps the shared preferences that hold the selected language, the selected English version,
     * the share-state counter iaddfb and the image-of-the-day resource id.
     */
    SharedPrefConstant SHF;
    InterstitialAd mInterstitialAd;
    FirebaseAnalytics firebaseAnalytics;
    TextView pagenotext, amharictext, mChangeLanguage, txt_doubleview;
    ListView language_lv;
    Languge_Adapter language_adapter;
    Button autoscroll, fontchange, history, note, addbookmarks, settings, search, bookdata_home, bookdata_download, bookdata_autoscroll;
    Uri uri;
    int counter = 0;
    Cursor cursor;
    SQLiteAdapterKJV sqliteadapterkjv;
    SQLiteAdapterBBE sqliteadapterbbe;
    SQLiteAdapterNET sqliteadapternet;
    String book = "";
    ProgressDialog mProgressDialog;
    /**
     * Gates the colour bar: while true, the next selection may slide it in. selectView clears the
     * flag once the bar is shown, and the hide, copy, share and colour actions set it back.
     */
    boolean openTime = true;
    /**
     * Mirrors the boolean preference "visi"; changeView flips it and writes it straight back.
     */
    private boolean dualView = false;
    private DatabaseDownload mDB = null;
    private DatabaseDownloadTask mDatabaseDownloadTask = null;
    private DatabaseOpenTask mDatabaseOpenTask = null;
    ArrayList<String> amharicData;
    SQLiteAdapterHTMLDB sqLiteadapter;
    /**
     * Parallel to dbname, dbnamew and status: index pos selects the remote file, the local file
     * name, the name passed to DownloadDB and the download state.
     */
    String[] DB_DOWNLOAD_PATH = {
            "https://downloads.example/dbfiles/mhc.dbt",
            "https://downloads.example/dbfiles/wen.dbt",
            "https://downloads.example/dbfiles/acc.dbt",
            "https://downloads.example/dbfiles/strongs.dbt",
            "https://downloads.example/dbfiles/jfb.dbt",
            "https://downloads.example/dbfiles/gsb.dbt"
    };
    final String[] dbname = {"mhc.dbt", "wen.dbt", "acc.dbt", "strongs.dbt", "jfb.dbt", "gsb.dbt"};
    final String[] dbnamew = {"mhc", "wen", "acc", "strongs", "jfb", "gsb"};
    final String[] dbpath = {"", "", "", "", "", ""};

    /**
     * Download state per commentary database: "n" means not on disk and "d" means the file exists.
     * downloadDialog sets "d" from the file system, and a failed or cancelled download resets the
     * entry to "n".
     */
    String[] status = {"n", "n", "n", "n", "n", "n"};
    /**
     * Index of the row last picked in the download dialog. Both background tasks read it, so it
     * must be set before either task starts; it is -1 until the first pick.
     */
    int pos = -1;
    /**
     * Keys are list positions of the currently selected rows. SetData creates a fresh array on
     * each page load, so selections never carry across pages.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private boolean mActionDown = true;
    /**
     * Set by the row click listener just before toggleSelection; selectView writes the rebuilt row
     * back at this index.
     */
    int clickedPosition = -1;
    /**
     * True while auto-scroll runs. autoscrolllist flips it at its end, so callers test it before
     * calling and expect it inverted afterwards.
     */
    private boolean autoScrolling = false;
    private ListViewAutoScrollHelper mScrollHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared flag that marks the first visit to the home screen.
        Constants.isFirstTimeOnHome = false;
        getSupportActionBar().hide();
        Window window = this.getWindow();

        // Drawing the system bar background is required for setStatusBarColor to take effect; the
        // same two calls recur when the header reappears.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.ngrey));

        // Inflates the layout, binds every view, and loads the first page through SelectDataTask.
        // The download and home buttons used below are bound here, so this call must come first.
        setcontentview();
        firebaseAnalytics = FirebaseAnalytics.getInstance(BookDatamy.this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Description");
        firebaseAnalytics.logEvent("page", bundle);
        // Opens the dialog on ACTION_DOWN and returns true for every event, so the button consumes
        // the whole gesture. Its icon goes back to gray only when the dialog's close button is
        // pressed.
        bookdata_download.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    bookdata_download.setBackground(getResources().getDrawable(R.drawable.copy_green));

                    downloadDialog();
                }
                return true;
            }
        });
        // Turns the icon green on press and gray on release, then opens the home screen and
        // finishes this activity, so back navigation does not return here.
        bookdata_home.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        bookdata_home.setBackground(getResources().getDrawable(R.drawable.sun_icon_green));
                        break;
                    case MotionEvent.ACTION_UP:
                        bookdata_home.setBackground(getResources().getDrawable(R.drawable.sun_icon_gray));
                        startActivity(new Intent(BookDatamy.this, HomeActivity.class));
                        finish();
                        break;
                }
                return true;
            }
        });
    }

    public void onBackPressed() {
        // Resets the static day/night flag so the next instance of this screen starts in day mode.
        showingFirst = true;
        super.onBackPressed();
    }

    private void setcontentview() {
        setContentView(R.layout.bookdatamy_top);
        SHF = new SharedPrefConstant(BookDatamy.this);
        rel_cap = findViewById(R.id.rel_cap);
        imageView = findViewById(R.id.sidebyside_iv);
        txt_doubleview = findViewById(R.id.txt_doubleview);
        bookdata_download = findViewById(R.id.bookdata_download);
        bookdata_home = findViewById(R.id.bookdata_home);
        amharictext = findViewById(R.id.bookdata_header_text);
        pagenotext = findViewById(R.id.bookdata_pageno_header_text);
        mChangeLanguage = findViewById(R.id.change_lang);
        language_lv = findViewById(R.id.languge_lv);
        history = findViewById(R.id.bookdata_history);
        addbookmarks = findViewById(R.id.bookdata_addbookmark);
        note = findViewById(R.id.bookdata_note);
        autoscroll = findViewById(R.id.bookdata_autoscroll);
        fontchange = findViewById(R.id.bookdata_fontchange);
        search = findViewById(R.id.bookdata_search);
        settings = findViewById(R.id.bookdata_settings);
        mainWrapper = findViewById(R.id.mainWrapper);
        top_view = findViewById(R.id.top_view);
        // Resets the share-state counter to 0 on every layout setup; onActivityResult advances it
        // to 1 when an image share launches and to 2 on the result that follows.
        SHF.SaveSharedPrefInt(SharedPrefConstant.iaddfb, 0);
        // When auto-scroll is running, autoscrolllist stops it first and changeView runs 1000 ms
        // later. The language, backward and forward buttons use the same stop-then-delay pattern.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (autoScrolling) {
                    autoscrolllist();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeView();
                        }
                    }, 1000);
                } else {
                    changeView();
                }
            }
        });
        listView = findViewById(R.id.htmlweblists);
        listView.setScrollViewCallbacks(this);
        color_rl = findViewById(R.id.color_rl);
        prefs = PreferenceManager.getDefaultSharedPreferences(BookDatamy.this);
        // Restores the split-view choice; the icon and label colours here must match the ones
        // changeView sets for the same state.
        dualView = prefs.getBoolean("visi", false);
        if (dualView) {
            imageView.setImageResource(R.drawable.split_white);
            txt_doubleview.setTextColor(getResources().getColor(R.color.black));
        } else {
            imageView.setImageResource(R.drawable.split_btn_black);
            txt_doubleview.setTextColor(getResources().getColor(R.color.white));
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);

        }
        mySQLiteAdapter = new SQLiteAdapter(BookDatamy.this);
        // Kept open for the life of the screen because setView writes a history row on every page
        // change.
        mySQLiteAdapter.openToWrite();
        // Loaded once from assets; setView applies it to the header text on every page.
        textfont = Typeface.createFromAsset(getAssets(), "fonts/gfzemen.ttf");
        fontpath = "file:///android_asset/fonts/gfzemen.ttf";
        Intent out = getIntent();
        // getExtras must be non-null and carry "amharic", "pageno", "pageposition", "chaptername",
        // "page" and "enumber". These are the same six keys that HistoryScreen, BookmarkScreen,
        // SettingScreen and NoteScreen write from the current page.
        amharic = out.getExtras().getString("amharic");
        pageno = out.getExtras().getString("pageno");
        pageposition = out.getExtras().getInt("pageposition");
        chaptername = out.getExtras().getString("chaptername");
        psize = out.getExtras().getInt("page");
        next = out.getExtras().getInt("enumber");
        // The adapter is given the stored English version, which setView defaults to "kjv" on
        // first run.
        language_adapter = new Languge_Adapter(BookDatamy.this, SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang));
        System.out.println("---click1 " + SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang));
        language_lv.setAdapter(language_adapter);
        // Rows 0 to 3 select kjv, net, bbe and web and save that choice as the English version.
        // Any other row sets "amharic" without saving it. Either way the page reloads and the
        // picker hides.
        language_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    flaglang = "kjv";
                    SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, flaglang);
                } else if (i == 1) {
                    flaglang = "net";
                    SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, flaglang);
                } else if (i == 2) {
                    flaglang = "bbe";
                    SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, flaglang);
                } else if (i == 3) {
                    flaglang = "web";
                    SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, flaglang);
                } else {
                    flaglang = "amharic";
                }
                openHtmlPage();
                language_lv.setVisibility(View.GONE);
            }
        });
        // AsyncTask.execute calls onPreExecute synchronously on this thread, so setView and the
        // first page load finish here before the language label and listeners below are set up.
        new SelectDataTask().execute();
        // This read cannot be null: setView has just run and stored "amharic" if no language was
        // saved. The button is labelled with the language it would switch to.
        if (SHF.getSharedPrefString(SharedPrefConstant.selectedlanguage).equals("amharic")) {
            mChangeLanguage.setText("ENG");
            isEnglish = false;
        } else {
            isEnglish = true;
            mChangeLanguage.setText("\u1275\u130d\u122d");
        }
        mChangeLanguage.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 if (autoScrolling) {
                                                     autoscrolllist();
                                                     new Handler().postDelayed(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             changeLanguage();
                                                         }
                                                     }, 1000);
                                                 } else {
                                                     changeLanguage();
                                                 }
                                             }
                                         }
        );
        // Steps back one page, or to the previous book's last page, through PreviousPage.
        findViewById(R.id.bookdata_backward).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        buttonpress = 1;
                                                                        if (autoScrolling) {
                                                                            autoscrolllist();
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    PreviousPage();
                                                                                }
                                                                            }, 1000);
                                                                        } else {
                                                                            PreviousPage();
                                                                        }
                                                                    }
                                                                }

        );
        // Steps forward one page, or to the next book's first page, through nextPage; counter
        // counts the presses.
        findViewById(R.id.bookdata_forward).setOnClickListener(new View.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View view) {
                                                                       counter++;
                                                                       if (autoScrolling) {
                                                                           autoscrolllist();
                                                                           new Handler().postDelayed(new Runnable() {
                                                                               @Override
                                                                               public void run() {
                                                                                   nextPage();
                                                                               }
                                                                           }, 1000);
                                                                       } else {
                                                                           nextPage();
                                                                       }
                                                                   }
                                                               }

        );
        history.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           HistoryScreen();
                                       }
                                   }
        );
        // Toggles auto-scroll on ACTION_DOWN and consumes every event, so no click listener fires.
        autoscroll.setOnTouchListener(new View.OnTouchListener() {
                                          @Override
                                          public boolean onTouch(View view, MotionEvent motionEvent) {
                                              if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                                  autoscrolllist();
                                              }
                                              return true;
                                          }
                                      }

        );
        // Acts only on ACTION_UP and opens the book chapter list.
        findViewById(R.id.btn_contact).setOnTouchListener(new View.OnTouchListener() {
                                                              @Override
                                                              public boolean onTouch(View view, MotionEvent motionEvent) {
                                                                  if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                                                      SearchScreen();
                                                                  }
                                                                  return true;
                                                              }
                                                          }

        );
        // Valid only because SelectDataTask.execute above has already created the adapter through
        // SetData.
        adapter.toggleMode(false);
        // Switches between day mode (white body, green header drawable) and night mode (black body
        // and header). The adapter is told to match through toggleMode.
        findViewById(R.id.night_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showingFirst) {
                    mainWrapper.setBackgroundColor(getResources().getColor(R.color.black));
                    top_view.setBackgroundColor(getResources().getColor(R.color.black));
                    showingFirst = false;
                    adapter.toggleMode(true);

                } else {
                    mainWrapper.setBackgroundColor(getResources().getColor(R.color.white));
                    top_view.setBackground(getResources().getDrawable(R.drawable.box_green));
                    showingFirst = true;
                    adapter.toggleMode(false);
                }
            }
        });

        addbookmarks.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BookmarkScreen();
                                            }
                                        }
        );
        note.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NoteScreen();
                                    }
                                }
        );
        search.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          startActivity(new Intent(BookDatamy.this, SearchActivity.class));
                                      }
                                  }
        );
        settings.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                            switch (motionEvent.getAction()) {
                                                case MotionEvent.ACTION_DOWN:
                                                    settings.setBackground(getResources().getDrawable(R.drawable.settings_green));
                                                    break;
                                                case MotionEvent.ACTION_UP:
                                                    settings.setBackground(getResources().getDrawable(R.drawable.settings_gray));
                                                    SettingScreen();
                                                    break;
                                            }
                                            return true;
                                        }
                                    }
        );
        // Tapping the header opens the book chapter list, the same target as the contact button.
        amharictext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchScreen();
            }
        });
    }

    void changeView() {
        // commit writes the preference synchronously, so the value is stored before the list is
        // rebuilt.
        dualView = !dualView;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("visi", dualView);
        editor.commit();

        if (dualView) {
            imageView.setImageResource(R.drawable.split_white);
            txt_doubleview.setTextColor(getResources().getColor(R.color.black));
        } else {
            imageView.setImageResource(R.drawable.split_btn_black);
            txt_doubleview.setTextColor(getResources().getColor(R.color.white));
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);

        }

        // Detaching and reattaching the same adapter makes the list discard and recreate every row
        // view; the list then scrolls back to the top.
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        listView.smoothScrollToPosition(0);
    }

    public void changeLanguage() {
        // In English mode, flaglang takes the stored English version and the version picker is
        // shown. In Amharic mode, flaglang becomes "amharic". In both cases openHtmlPage saves
        // flaglang as the selected language and reloads the page.
        isEnglish = !isEnglish;
        if (isEnglish) {
            mChangeLanguage.setText("\u1275\u130d\u122d");
            language_adapter = new Languge_Adapter(BookDatamy.this, SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang));
            language_lv.setAdapter(language_adapter);
            flaglang = SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang);
            openHtmlPage();
            language_lv.setVisibility(View.VISIBLE);

        } else {
            mChangeLanguage.setText("ENG");
            flaglang = "amharic";
            openHtmlPage();

        }
    }

    public void nextPage() {
        // The colour bar is hidden first because the selection set is recreated when the new page
        // loads.
        HideBottomTab();
        buttonpress = 2;
        // Reflection reaches the list's private fling runnable and calls endFling. If the field or
        // method cannot be found or accessed, the exception is ignored and paging proceeds without
        // stopping the fling.
        try {
            // Stop any running fling before switching the page
            Field f = AbsListView.class.getDeclaredField("mFlingRunnable");
            f.setAccessible(true);
            Object flingRunnable = f.get(listView);
            if (flingRunnable != null) {
                Method m = Class.forName("android.widget.AbsListView$FlingRunnable").getDeclaredMethod("endFling");
                m.setAccessible(true);
                m.invoke(flingRunnable);
            }
        } catch (Exception e) {

        }
        // Past the last page, the book index wraps. Example: Genesis page 50 with psize 50 moves
        // next from 0 to 1, loads Exodus with psize 40 and page 1. Revelation (index 65) on page
        // 22 moves next to 66, which wraps to 0, giving Genesis page 1.
        if (pageposition >= psize) {
            next++;
            if (next == chapternamearray.length)
                next = 0;
            chaptername = chapternamearray[next];
            amharic = amharicarray[next];
            psize = pagenosizearray[next];
            pageposition = 1;
            setView(amharic, chaptername + " " + pageposition, pageposition, chaptername);
        } else {
            // The same-book branch leaves psize unchanged, so psize must already match book next,
            // either from the "page" extra or from an earlier wrap.
            chaptername = chapternamearray[next];
            amharic = amharicarray[next];
            pageposition = pageposition + 1;
            setView(amharic, chaptername + " " + pageposition, pageposition, chaptername);
        }
    }

    public void PreviousPage() {
        HideBottomTab();
        try {
            // Stop any running fling before switching the page
            Field f = AbsListView.class.getDeclaredField("mFlingRunnable");
            f.setAccessible(true);
            Object flingRunnable = f.get(listView);
            if (flingRunnable != null) {
                Method m = Class.forName("android.widget.AbsListView$FlingRunnable").getDeclaredMethod("endFling");
                m.setAccessible(true);
                m.invoke(flingRunnable);
            }
        } catch (Exception e) {

        }
        // From page 1, the book index steps back and lands on that book's last page. Example:
        // Exodus page 1 gives next 0, psize 50 and page 50. Genesis page 1 gives next -1, which
        // wraps to 65, so Revelation page 22.
        if (pageposition <= 1) {
            next--;
            if (next == -1)
                next = chapternamearray.length - 1;
            chaptername = chapternamearray[next];
            amharic = amharicarray[next];
            psize = pagenosizearray[next];
            pageposition = psize;
            setView(amharic, chaptername + " " + pageposition, pageposition, chaptername);
        } else {
            chaptername = chapternamearray[next];
            amharic = amharicarray[next];
            pageposition = pageposition - 1;
            setView(amharic, chaptername + " " + pageposition, pageposition, chaptername);
        }
    }

    /**
     * Updates both header texts, records the page fields that the history and screen intents read,
     * settles flaglang, reloads the page, and writes a history row.
     */
    private void setView(String AmharicHead, String Engtitle, int Engpageno, String chaptername) {
        System.out.println("+++setview " + AmharicHead + "- " + Engtitle + "- " + Engpageno + " " + chaptername);
        amharictext.setTypeface(textfont);
        amharictext.setText(AmharicHead);

        if (SHF.getSharedPrefString(SharedPrefConstant.selectedlanguage).equals("amharic")) {
            // Uses the field amharic rather than AmharicHead; every caller passes that field, so
            // the two hold the same value.
            pagenotext.setText(amharic + " " + (Engpageno));
        } else {
            pagenotext.setText(Engtitle);
        }
        Chaptername = amharic;
        Chapterpageno = (Engtitle);
        CurrentChapterName = chaptername;
        // On first run, stores "amharic" as the language and "kjv" as the English version. Later
        // calls take flaglang from the stored language, so a language chosen earlier persists
        // across pages.
        if (SHF.chkKeyExist(SharedPrefConstant.selectedlanguage)) {
            flaglang = SHF.getSharedPrefString(SharedPrefConstant.selectedlanguage);
        } else {
            SHF.SaveSharedPrefString(SharedPrefConstant.selectedlanguage, "amharic");
            SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, "kjv");

            flaglang = "amharic";
        }

        openHtmlPage();
        // A constraint violation from the history insert is ignored, so navigation is never
        // blocked by the history table.
        try {
            mySQLiteAdapter.insertintohistory(Chaptername, Chapterpageno, psize, next);
        } catch (SQLiteConstraintException ex) {
        }
    }


    private void openHtmlPage() {
        // Both lists are rebuilt from scratch on each call. amharicData receives the paired text
        // in the first phase, and reslist receives the primary rows in the second, which ends in
        // SetData.
        reslist = new ArrayList<MainDataCl>();
        amharicData = new ArrayList<String>();
        System.out.println("---flaglang " + flaglang);
        // flaglang is saved before the header is chosen, so the header and any later reads of the
        // stored language agree with this load.
        SHF.SaveSharedPrefString(SharedPrefConstant.selectedlanguage, flaglang);
        if (SHF.getSharedPrefString(SharedPrefConstant.selectedlanguage).equals("amharic")) {
            pagenotext.setText(amharic + " " + (pageposition));
        } else {
            pagenotext.setText(chaptername + " " + (pageposition));
        }
        if (flaglang.equals("amharic")) {
            // With Amharic as the primary source, the paired text comes from the stored English
            // version. getBookNumber maps CurrentChapterName to a book number string, and that
            // database is closed before the version database opens. A stored version of "web"
            // matches no branch, so amharicData stays empty.
            if (SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang).equals("kjv")) {
                try {
                    sqLiteadapter = new SQLiteAdapterHTMLDB(BookDatamy.this);
                    sqLiteadapter.opendatabase();
                    book = sqLiteadapter.getBookNumber(CurrentChapterName);

                    sqLiteadapter.close();
                    sqliteadapterkjv = new SQLiteAdapterKJV(BookDatamy.this);
                    sqliteadapterkjv.opendatabase();
                    cursor = sqliteadapterkjv.getContentByBook(Integer.parseInt(book), pageposition);
                    cursor.moveToFirst();
                    // moveToFirst has already positioned the cursor on row one, so that row is
                    // added before the moveToNext loop. Column 1 is the verse number, shown small
                    // and grey, and column 0 is the text. An empty cursor makes getString throw;
                    // the catch logs it and leaves amharicData empty.
                    amharicData.add("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                    while (cursor.moveToNext()) {
                        // When pageposition is 0, only the first row is kept; for any page of 1 or
                        // more, every row is added.
                        if (pageposition != 0) {
                            amharicData.add("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                        }
                    }
                    cursor.close();
                    sqliteadapterkjv.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang).equals("bbe")) {
                try {
                    sqLiteadapter = new SQLiteAdapterHTMLDB(BookDatamy.this);
                    sqLiteadapter.opendatabase();
                    book = sqLiteadapter.getBookNumber(CurrentChapterName);

                    sqLiteadapter.close();
                    sqliteadapterbbe = new SQLiteAdapterBBE(BookDatamy.this);
                    sqliteadapterbbe.opendatabase();
                    cursor = sqliteadapterbbe.getContentByBook(Integer.parseInt(book), pageposition);
                    cursor.moveToFirst();
                    amharicData.add("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                    while (cursor.moveToNext()) {
                        if (pageposition != 0) {
                            amharicData.add("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                        }
                    }
                    cursor.close();
                    sqliteadapterbbe.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang).equals("net")) {
                try {
                    sqLiteadapter = new SQLiteAdapterHTMLDB(BookDatamy.this);
                    sqLiteadapter.opendatabase();
                    book = sqLiteadapter.getBookNumber(CurrentChapterName);

                    sqLiteadapter.close();
                    sqliteadapternet = new SQLiteAdapterNET(BookDatamy.this);
                    sqliteadapternet.opendatabase();
                    cursor = sqliteadapternet.getContentByBook(Integer.parseInt(book), pageposition);
                    cursor.moveToFirst();
                    amharicData.add("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                    while (cursor.moveToNext()) {
                        if (pageposition != 0) {
                            amharicData.add("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                        }
                    }
                    cursor.close();
                    sqliteadapternet.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With an English source as primary, the paired text comes from the Amharic database
            // with its first space-separated token cut off. Example: "abc def ghi" has its first
            // space at index 3, so substring gives " def ghi", keeping the leading space. A row
            // with no space gives index -1, substring throws, and the catch stops the loop there.
            try {
                sqLiteadapter = new SQLiteAdapterHTMLDB(BookDatamy.this);
                sqLiteadapter.opendatabase();
                book = sqLiteadapter.getBookNumber(CurrentChapterName);
                cursor = sqLiteadapter.getContentByBook(Integer.parseInt(book), pageposition);
                cursor.moveToFirst();
                String line = cursor.getString(0).trim();
                String substr = line.substring(line.indexOf(" "), line.length());
                amharicData.add("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + substr + "</font>");
                while (cursor.moveToNext()) {
                    line = cursor.getString(0).trim();
                    substr = line.substring(line.indexOf(" "), line.length());

                    if (pageposition != 0) {
                        amharicData.add("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + substr + "</font>");
                    }
                }
                cursor.close();
                sqLiteadapter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Phase two fills the primary rows. Column 2 holds each verse's stored highlight colour,
        // and every row starts unselected ("0"). flaglang "web" matches no branch here, so SetData
        // is not called and the list keeps its previous adapter.
        if (flaglang.equals("amharic")) {
            try {
                sqLiteadapter = new SQLiteAdapterHTMLDB(BookDatamy.this);
                sqLiteadapter.opendatabase();
                book = sqLiteadapter.getBookNumber(CurrentChapterName);
                cursor = sqLiteadapter.getContentByBook(Integer.parseInt(book), pageposition);
                cursor.moveToFirst();

                MainDataCl mainDataCl = new MainDataCl();
                mainDataCl.setContents("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                mainDataCl.setColorCode(cursor.getString(2));
                mainDataCl.setVerseNum(cursor.getString(1));
                mainDataCl.setSelected("0");
                reslist.add(mainDataCl);

                while (cursor.moveToNext()) {
                    if (pageposition != 0) {
                        MainDataCl mainDataCl1 = new MainDataCl();
                        mainDataCl1.setContents("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                        mainDataCl1.setColorCode(cursor.getString(2));
                        mainDataCl1.setVerseNum(cursor.getString(1));
                        mainDataCl1.setSelected("0");
                        reslist.add(mainDataCl1);
                    }
                }


                cursor.close();
                sqLiteadapter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // SetData runs even when the query failed, so an empty or partial reslist still
            // replaces the displayed page.
            SetData();
        } else if (flaglang.equals("kjv")) {
            try {
                sqLiteadapter = new SQLiteAdapterHTMLDB(BookDatamy.this);
                sqLiteadapter.opendatabase();
                book = sqLiteadapter.getBookNumber(CurrentChapterName);
                sqLiteadapter.close();
                sqliteadapterkjv = new SQLiteAdapterKJV(BookDatamy.this);
                sqliteadapterkjv.opendatabase();
                cursor = sqliteadapterkjv.getContentByBook(Integer.parseInt(book), pageposition);
                // The row mapping is shared with the bbe and net branches through
                // getDataFromDataBaseMain; the cursor is closed here by the caller.
                getDataFromDataBaseMain(cursor);

                cursor.close();
                sqliteadapterkjv.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SetData();
        } else if (flaglang.equals("bbe")) {
            try {
                sqLiteadapter = new SQLiteAdapterHTMLDB(BookDatamy.this);
                sqLiteadapter.opendatabase();
                book = sqLiteadapter.getBookNumber(CurrentChapterName);

                sqLiteadapter.close();
                sqliteadapterbbe = new SQLiteAdapterBBE(BookDatamy.this);
                sqliteadapterbbe.opendatabase();
                cursor = sqliteadapterbbe.getContentByBook(Integer.parseInt(book), pageposition);
                getDataFromDataBaseMain(cursor);

                cursor.close();
                sqliteadapterbbe.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SetData();
        } else if (flaglang.equals("net")) {
            try {
                sqLiteadapter = new SQLiteAdapterHTMLDB(BookDatamy.this);
                sqLiteadapter.opendatabase();
                book = sqLiteadapter.getBookNumber(CurrentChapterName);

                sqLiteadapter.close();
                sqliteadapternet = new SQLiteAdapterNET(BookDatamy.this);
                sqliteadapternet.opendatabase();
                cursor = sqliteadapternet.getContentByBook(Integer.parseInt(book), pageposition);
                getDataFromDataBaseMain(cursor);

                cursor.close();
                sqliteadapternet.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SetData();
        }
    }

    /**
     * Expects column 0 text, column 1 verse number and column 2 colour code, the same layout as
     * the Amharic rows. It appends to reslist, so openHtmlPage must have reset the list
     * beforehand, and the first row must be read before the moveToNext loop.
     */
    public void getDataFromDataBaseMain(Cursor cursor) {
        cursor.moveToFirst();
        MainDataCl mainDataCl = new MainDataCl();
        mainDataCl.setContents("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
        mainDataCl.setColorCode(cursor.getString(2));
        mainDataCl.setVerseNum(cursor.getString(1));
        mainDataCl.setSelected("0");
        reslist.add(mainDataCl);
        while (cursor.moveToNext()) {
            if (pageposition != 0) {
                MainDataCl mainDataCl1 = new MainDataCl();
                mainDataCl1.setContents("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                mainDataCl1.setColorCode(cursor.getString(2));
                mainDataCl1.setVerseNum(cursor.getString(1));
                mainDataCl1.setSelected("0");
                reslist.add(mainDataCl1);
            }
        }
    }

    public void SetData() {
        // Pairs rows by index only. Example: 31 primary rows with 30 paired lines gives row 30 the
        // placeholder " ". Any paired lines beyond the size of reslist are dropped.
        for (int i = 0; i < reslist.size(); i++) {
            if (i < amharicData.size()) {
                reslist.get(i).setAmharicString(amharicData.get(i));
            } else {
                reslist.get(i).setAmharicString(" ");
            }
        }
        openTime = true;
        // A new adapter per page replaces the static one, so day/night mode is reapplied
        // immediately from showingFirst.
        adapter = new CustomAdapter(reslist, getApplicationContext());

        adapter.toggleMode(!showingFirst);
        listView.setAdapter(adapter);
        listView.setSelection(0);
        // The selection set starts empty on each page, and the click, scroll and touch listeners
        // are reattached to the list.
        mSelectedItemsIds = new SparseBooleanArray();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // clickedPosition must be set before toggleSelection, because selectView writes
                // the rebuilt row back at that index. setColors rebinds the colour bar's buttons
                // on every click.
                clickedPosition = i;
                setColors();
                toggleSelection(i);
                adapter.toggleMode(!showingFirst);
            }
        });
        // Registering empty callbacks replaces any scroll listener set earlier.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }


        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forcing the flag to true makes autoscrolllist take its stop branch and flip the
                // flag back to false, so any touch on the list stops auto-scroll. Returning false
                // lets the list still handle the touch.
                autoScrolling = true;

                autoscrolllist();
                return false;
            }
        });
        // Creates a new scroll helper for each page's list setup.
        initScrollHelper();
        listView.setSelection(0);


    }

    public void toggleSelection(int position) {
        // A position missing from the array reads as false, so the first tap selects a row and the
        // second deselects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Rows are replaced with copies carrying the new selected flag ("1" or "0") rather than
     * changed in place, then the adapter is refreshed. The bar slides in only on the first
     * selection while openTime is true. It hides, and openTime resets, once the set becomes empty.
     */
    public void selectView(int position, boolean value) {


        if (value) {
            mSelectedItemsIds.put(position, value);

            MainDataCl mainDataCl = new MainDataCl();

            mainDataCl.setColorCode(reslist.get(position).getColorCode());
            mainDataCl.setVerseNum(reslist.get(position).getVerseNum());
            mainDataCl.setContents(reslist.get(position).getContents());
            mainDataCl.setAmharicString(reslist.get(position).getAmharicString());
            mainDataCl.setSelected("1");
            reslist.set(clickedPosition, mainDataCl);
            adapter.notifyDataSetChanged();
        } else {
            mSelectedItemsIds.delete(position);

            MainDataCl mainDataCl = new MainDataCl();
            mainDataCl.setColorCode(reslist.get(position).getColorCode());
            mainDataCl.setVerseNum(reslist.get(position).getVerseNum());
            mainDataCl.setContents(reslist.get(position).getContents());
            mainDataCl.setAmharicString(reslist.get(position).getAmharicString());
            mainDataCl.setSelected("0");
            reslist.set(clickedPosition, mainDataCl);
            adapter.notifyDataSetChanged();
        }


        if (mSelectedItemsIds.size() > 0) {
            if (openTime) {
                ShowBottomTab();
                openTime = false;

            }
        } else {
            HideBottomTab();
            openTime = true;
        }
    }


    public void setColors() {

        // These listeners are set again on every row click; each call replaces the previous ones,
        // so the handlers always see the current selection set.
        findViewById(R.id.hide_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideBottomTab();
                openTime = true;
            }
        });
        findViewById(R.id.copy_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String verse = "";
                // SparseBooleanArray keeps keys in ascending order, so copied verses follow list
                // order whatever order they were tapped in. Rows outside the visible range are
                // built fresh by getViewByPosition. The selection is not cleared after copying.
                for (int i = 0; i < mSelectedItemsIds.size(); i++) {
                    View v = getViewByPosition(mSelectedItemsIds.keyAt(i), listView);
                    TextView mVerse = v.findViewById(R.id.meaning_tv);
                    verse += mVerse.getText().toString() + "\n";
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Verse", verse);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(BookDatamy.this, "Verse Copied !!", Toast.LENGTH_SHORT).show();
                openTime = true;
            }
        });


        findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String verse = "";
                String shareBody = "";
                // The first space-separated token of each row's text is taken as its verse number.
                // Example: rows "3 aa" and "5 bb" give shareBody "3-5-", trimmed to "3-5". The
                // shared text ends with " 'Header:3-5'", where Header is the page header. Any
                // exception in building or sending the share is ignored.
                for (int i = 0; i < mSelectedItemsIds.size(); i++) {
                    View v = getViewByPosition(mSelectedItemsIds.keyAt(i), listView);
                    TextView mVerse = v.findViewById(R.id.meaning_tv);
                    String vNo = mVerse.getText().toString().trim();
                    String substr = vNo.substring(0, vNo.indexOf(" "));
                    shareBody += substr + "-";
                    verse += mVerse.getText().toString() + "\n";
                }


                try {
                    if (!verse.equals("")) {
                        shareBody = verse + "\n" + " '" + pagenotext.getText().toString() + ":" + shareBody.substring(0, shareBody.length() - 1) + "'";
                        // randomNumber(0, 16) picks one of 17 card backgrounds for rel_cap. The
                        // text is also put on the card, which onActivityResult may later capture
                        // as an image.
                        rel_cap.setBackgroundResource(getRandomImage(randomNumber(0, 16)));
                        TextView tv_image = findViewById(R.id.txt_image);
                        tv_image.setText(shareBody);
                        shareBody = shareBody + "\n\n https://play.google.com/store/apps/details?id=com.example.bible&hl=en";
                        doSocialShare(shareBody);
                        openTime = true;
                    }
                } catch (Exception ex) {

                }
            }
        });
        findViewById(R.id.white_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideBottomTab();
                // The "white" swatch restores the mode's base colour: "#ffffff" in day mode and
                // "#000000" in night mode. The other swatches pass fixed hex colours.
                if (showingFirst) {
                    UpdateDataSql("#ffffff");
                } else {
                    UpdateDataSql("#000000");
                }


            }
        });

        findViewById(R.id.yellow_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#f7f7d1");
            }
        });
        findViewById(R.id.red_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#f6ccca");


            }
        });
        findViewById(R.id.pink_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#ead0e5");
            }
        });
        findViewById(R.id.green_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#cff1d4");

            }
        });
        findViewById(R.id.skyblue_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#bdcffc");
            }
        });
        findViewById(R.id.bggray_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#efefef");

            }
        });
        findViewById(R.id.lightorange_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#fcecd6");

            }
        });
        findViewById(R.id.lightgreen_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#c8ffca");
            }
        });
        findViewById(R.id.deeplightbrown_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#fbe3cf");
            }
        });
        findViewById(R.id.deeplightyellow_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#f9eeb2");

            }
        });
        findViewById(R.id.deeplightpink_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDataSql("#fbe9e9");

            }
        });
    }

    /**
     * For each selected position, the row is rebuilt with the new colour and marked unselected,
     * then the colour is written to the Amharic, KJV, BBE and NET databases by book, page and
     * verse number. The same highlight therefore shows whichever source is loaded. book is the
     * number resolved by the last openHtmlPage.
     */
    public void UpdateDataSql(String colorcode) {
        HideBottomTab();
        openTime = true;

        for (int i = 0; i < mSelectedItemsIds.size(); i++) {
            System.out.println("Size===>" + mSelectedItemsIds.keyAt(i));
            MainDataCl mainDataCl = new MainDataCl();

            mainDataCl.setColorCode(colorcode);
            mainDataCl.setVerseNum(reslist.get(mSelectedItemsIds.keyAt(i)).getVerseNum());
            mainDataCl.setContents(reslist.get(mSelectedItemsIds.keyAt(i)).getContents());
            mainDataCl.setAmharicString(reslist.get(mSelectedItemsIds.keyAt(i)).getAmharicString());
            mainDataCl.setSelected("0");
            reslist.set(mSelectedItemsIds.keyAt(i), mainDataCl);


            adapter.toggleMode(!showingFirst);
            adapter.notifyDataSetChanged();
            // A single try covers all four writes, so a failure in one database skips the
            // remaining writes for that verse; the loop still continues with the next verse.
            try {
                sqLiteadapter = new SQLiteAdapterHTMLDB(BookDatamy.this);
                sqLiteadapter.opendatabase();

                sqLiteadapter.updateData(Integer.parseInt(book), pageposition, reslist.get(mSelectedItemsIds.keyAt(i)).getVerseNum(), colorcode);
                sqLiteadapter.close();

                sqliteadapterkjv = new SQLiteAdapterKJV(BookDatamy.this);

                sqliteadapterkjv.opendatabase();

                sqliteadapterkjv.updateData(Integer.parseInt(book), pageposition, reslist.get(mSelectedItemsIds.keyAt(i)).getVerseNum(), colorcode);
                sqliteadapterkjv.close();

                sqliteadapterbbe = new SQLiteAdapterBBE(BookDatamy.this);

                sqliteadapterbbe.opendatabase();

                sqliteadapterbbe.updateData(Integer.parseInt(book), pageposition, reslist.get(mSelectedItemsIds.keyAt(i)).getVerseNum(), colorcode);
                sqliteadapterbbe.close();

                sqliteadapternet = new SQLiteAdapterNET(BookDatamy.this);

                sqliteadapternet.opendatabase();

                sqliteadapternet.updateData(Integer.parseInt(book), pageposition, reslist.get(mSelectedItemsIds.keyAt(i)).getVerseNum(), colorcode);
                sqliteadapternet.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // For clear Selected List now
        mSelectedItemsIds.clear();


    }

    // Get listView items via position
    public View getViewByPosition(int pos, ListView listView) {
        // Visible positions reuse the on-screen child and others are built by the adapter with no
        // recycled view. Example: first visible 10 and 8 children gives a last visible of 17;
        // position 12 returns child 2, and position 20 builds a new view.
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    protected void HistoryScreen() {
        // The history, bookmark, settings and note screens each receive the current page through
        // the same six extras that setcontentview reads.
        Intent out = new Intent(BookDatamy.this, History.class);
        out.putExtra("amharic", Chaptername);
        out.putExtra("pageno", Chapterpageno);
        out.putExtra("pageposition", pageposition);
        out.putExtra("chaptername", CurrentChapterName);
        out.putExtra("page", psize);
        out.putExtra("enumber", next);
        startActivity(out);

    }

    protected void BookmarkScreen() {
        Intent out = new Intent(BookDatamy.this, Bookmarks.class);
        out.putExtra("amharic", Chaptername);
        out.putExtra("pageno", Chapterpageno);
        out.putExtra("pageposition", pageposition);
        out.putExtra("chaptername", CurrentChapterName);
        out.putExtra("page", psize);
        out.putExtra("enumber", next);
        startActivity(out);

    }

    protected void SettingScreen() {
        Intent out = new Intent(BookDatamy.this, Settings.class);
        out.putExtra("amharic", Chaptername);
        out.putExtra("pageno", Chapterpageno);
        out.putExtra("pageposition", pageposition);
        out.putExtra("chaptername", CurrentChapterName);
        out.putExtra("page", psize);
        out.putExtra("enumber", next);
        startActivity(out);
        // Only the settings screen also finishes this activity.
        finish();
    }

    protected void NoteScreen() {
        Intent out = new Intent(BookDatamy.this, Note.class);
        out.putExtra("amharic", Chaptername);
        out.putExtra("pageno", Chapterpageno);
        out.putExtra("pageposition", pageposition);
        out.putExtra("chaptername", CurrentChapterName);
        out.putExtra("page", psize);
        out.putExtra("enumber", next);
        startActivity(out);
    }

    public void downloadDialog() {
        // Cannot be cancelled by back or an outside tap; only the close button dismisses it and
        // resets the download icon.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.download_dialog);
        ListView listview = dialog.findViewById(R.id.download_lv);

        Button bt = dialog.findViewById(R.id.close_btn);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                bookdata_download.setBackground(getResources().getDrawable(R.drawable.copy_gray));

            }
        });
        String[] txtValue = {
                "Matthew Henry Commentary",
                "Wesley's Explanatory Notes ",
                "Adam Clarke commentary",
                "Strong's Concordance",
                "Jamieson, Fausset, Brown",
                "Geneva Study Bible"

        };
        DownloadDBlistAdapter adapter = new DownloadDBlistAdapter(this, txtValue, status);
        listview.setAdapter(adapter);
        // A file already in the database folder marks its entry "d", so that row opens the
        // commentary instead of downloading it.
        for (int i = 0; i < dbname.length; i++) {
            if (new File(DatabaseDownload.getDatabaseFolder() + dbname[i]).exists()) {
                status[i] = "d";
            }
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Without mounted external storage, the whole activity finishes after the toast
                // rather than just closing the dialog.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                } else {
                    Toast.makeText(getApplicationContext(), "sd card not found", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                BookDatamy.this.pos = pos;


                // A downloaded entry opens DownloadDB with the short database name, the page
                // position as a string and the book number. Otherwise DatabaseOpenTask runs, and
                // when no file exists it starts the download.
                if (status[pos].equals("d")) {
                    Intent commentaryIntent = new Intent(BookDatamy.this, DownloadDB.class);
                    commentaryIntent.putExtra("dbname", dbnamew[pos]);
                    commentaryIntent.putExtra("pagePos", "" + pageposition);
                    commentaryIntent.putExtra("book", book);
                    startActivity(commentaryIntent);

                    dialog.dismiss();
                } else {
                    System.out.println("---downloaddb");
                    BookDatamy.this.pos = pos;
                    mDatabaseOpenTask = new DatabaseOpenTask();
                    mDatabaseOpenTask.execute(BookDatamy.this);
                    dialog.dismiss();

                }
            }
        });
        dialog.show();
    }

    /**
     * Streams the file for the chosen pos into the database folder, reporting percentage progress.
     * On success it chains back to DatabaseOpenTask; on failure or cancel it deletes the partial
     * file and marks the entry "n".
     */
    private class DatabaseDownloadTask extends AsyncTask<Context, Integer, Boolean> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(BookDatamy.this);
            mProgressDialog.setTitle("Please wait..");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            // Cancel stops both tasks, marks the entry not downloaded and deletes the partial
            // file, so a later pick starts the download again from scratch.
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mDatabaseDownloadTask != null) {
                        mDatabaseDownloadTask.cancel(true);
                    }
                    if (mDatabaseOpenTask != null) {
                        mDatabaseOpenTask.cancel(true);
                    }
                    status[pos] = "n";
                    File fd = new File(DatabaseDownload.getDatabaseFolder() + dbname[pos]);
                    if (fd.exists())
                        fd.delete();
                    mDatabaseDownloadTask = null;
                    mDatabaseOpenTask = null;
                    dialog.dismiss();
                }
            });

            // The dialog is shown only while the activity is alive, and the screen is kept on for
            // the duration of the download.
            if (!isFinishing()) {
                mProgressDialog.show();
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        @Override
        protected Boolean doInBackground(Context... ctx) {
            try {
                File extDir = new File(DatabaseDownload.getDatabaseFolder());
                if (!extDir.exists())
                    extDir.mkdirs();
                InputStream in = null;
                FileOutputStream dbOut = null;
                HttpGet httpGet = null;
                HttpResponse httpResponse = null;
                BasicHttpParams httpParams = new BasicHttpParams();
                // Connect and socket timeouts are 5000 ms each, so a stalled transfer ends in the
                // exception path and returns false.
                HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                HttpConnectionParams.setSoTimeout(httpParams, 5000);
                DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                byte[] buf = new byte[256];
                // pos chooses the matching URL and output file. The output file is created before
                // the request, so a failed request leaves an empty file until the failure path
                // deletes it.
                if (pos == 0) {
                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[0]);
                    dbOut = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[0]);
                    System.out.println("....dbDownloading" + DB_DOWNLOAD_PATH[0]);
                } else if (pos == 1) {
                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[1]);
                    dbOut = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[1]);
                    System.out.println("....dbDownloading" + DB_DOWNLOAD_PATH[1]);
                } else if (pos == 2) {
                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[2]);
                    dbOut = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[2]);
                    System.out.println("....dbDownloading" + DB_DOWNLOAD_PATH[2]);
                } else if (pos == 3) {
                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[3]);
                    dbOut = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[3]);
                    System.out.println("....dbDownloading" + DB_DOWNLOAD_PATH[3]);
                } else if (pos == 4) {
                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[4]);
                    dbOut = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[4]);
                    System.out.println("....dbDownloading" + DB_DOWNLOAD_PATH[4]);
                } else if (pos == 5) {
                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[5]);
                    dbOut = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[5]);
                    System.out.println("....dbDownloading" + DB_DOWNLOAD_PATH[5]);
                }

                try {

                    httpResponse = httpClient.execute(httpGet);
                    // A non-200 status returns null; onPostExecute treats null as failure because
                    // Boolean.TRUE.equals(null) is false.
                    if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                        dbOut.close();
                        return null;
                    }
                    in = httpResponse.getEntity().getContent();
                    long totalSize = httpResponse.getEntity().getContentLength();
                    int len = 0;
                    long current = 0;
                    while ((len = in.read(buf)) != -1) {
                        dbOut.write(buf, 0, len);
                        current += len;
                        // Progress is the percentage of the content length received. Example:
                        // 250,000 bytes of 1,000,000 gives 25.
                        publishProgress((int) ((current * 100) / totalSize));
                    }
                    dbOut.flush();
                    dbOut.close();
                    in.close();
                    return true;
                } catch (Exception ex) {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        dbOut.close();
                    } catch (IOException e) {
                    }
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.setProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            // A successful download reruns DatabaseOpenTask, which now finds the file and builds
            // the DatabaseDownload.
            if (Boolean.TRUE.equals(result)) {
                mDatabaseOpenTask = new BookDatamy.DatabaseOpenTask();
                mDatabaseOpenTask.execute(BookDatamy.this);
            } else {

                Toast.makeText(getApplicationContext(), "Download fail", Toast.LENGTH_LONG).show();

                if (mDatabaseDownloadTask != null) {
                    mDatabaseDownloadTask.cancel(true);
                }
                if (mDatabaseOpenTask != null) {
                    mDatabaseOpenTask.cancel(true);
                }
                status[pos] = "n";
                File fd = new File(DatabaseDownload.getDatabaseFolder() + dbname[pos]);
                if (fd.exists())
                    fd.delete();
                mDatabaseDownloadTask = null;
                mDatabaseOpenTask = null;
            }
        }
    }

    private class DatabaseOpenTask extends AsyncTask<Context, Void, DatabaseDownload> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected DatabaseDownload doInBackground(Context... params) {

            try {
                // Deletes any file with the same name under a fixed folder in the public Pictures
                // directory before checking the database folder.
                File externalFile = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "Selfiez_Videos");
                File f = new File(externalFile, dbname[pos]);
                if (f.exists()) {
                    f.delete();
                }
                File fd = new File(DatabaseDownload.getDatabaseFolder() + dbname[pos]);
                if (fd.exists()) {
                    // Returns null when the file is missing or any step throws. onPostExecute then
                    // starts DatabaseDownloadTask, so opening and downloading form a loop that
                    // ends once the file exists.
                    return new DatabaseDownload(params[0], dbnamew[pos]);
                }
            } catch (Exception ex) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(DatabaseDownload result) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            if (result == null) {
                mDB = null;
                mDatabaseDownloadTask = new BookDatamy.DatabaseDownloadTask();
                mDatabaseDownloadTask.execute();
            } else {
                mDB = result;

            }
        }
    }

    private class SelectDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread during execute, which loads the first page synchronously; the
            // background step does nothing.
            setView(amharic, pageno, pageposition, chaptername);
        }

        @Override
        protected String doInBackground(String... p) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }

    public void autoscrolllist() {

        // Stopping disables the helper; starting nudges the list by 2 px if it sits at the top,
        // posts the synthetic move event and enables the helper. The flag flips at the end in both
        // cases.
        if (autoScrolling) {

            autoscroll.setBackground(getResources().getDrawable(R.drawable.autoscroll_gray));
            mScrollHelper.setEnabled(false);

        } else {
            autoscroll.setBackground(getResources().getDrawable(R.drawable.autoscroll_green));

            if (listView.getCurrentScrollY() < 1) {
                listView.smoothScrollBy(2, 0);
            }
            startAutoScroll();
            mScrollHelper.setEnabled(true);
            mScrollHelper.setEdgeType(ListViewAutoScrollHelper.EDGE_TYPE_OUTSIDE);
        }

        autoScrolling = !autoScrolling;

    }

    private void initScrollHelper() {
        try {
            mScrollHelper = new ListViewAutoScrollHelper(listView) {
                @Override
                public void scrollTargetBy(int deltaX, int deltaY) {
                    // The requested deltas are ignored: each step scrolls by the stored
                    // "SliderSpeed" preference, defaulting to EasyParHelper.sliderspeed, with zero
                    // duration.
                    listView.smoothScrollBy(prefs.getInt("SliderSpeed", EasyParHelper.sliderspeed), 0);
                }
            };

            mScrollHelper.setEnabled(true);
            mScrollHelper.setEdgeType(ListViewAutoScrollHelper.EDGE_TYPE_OUTSIDE);
        } catch (Exception e) {
        }

    }

    private void startAutoScroll() {
        // Posting defers the synthetic event until the list has processed pending layout.
        listView.post(new Runnable() {
            @Override
            public void run() {
                forceScroll();
            }
        });
    }

    private void forceScroll() {
        // A move event at y = -1 lies just above the list, which a helper using EDGE_TYPE_OUTSIDE
        // treats as a pointer beyond the top edge. The helper then keeps calling scrollTargetBy,
        // which scrolls by the SliderSpeed amount.
        MotionEvent event = MotionEvent.obtain(
                System.currentTimeMillis(), System.currentTimeMillis(),
                MotionEvent.ACTION_MOVE, listView.getX(), -1, 0
        );
        mScrollHelper.onTouch(listView, event);
    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Looks the header up again on each call and does nothing if it is missing from the
        // layout.
        final RelativeLayout mHeader = findViewById(R.id.top_view);

        if (mHeader == null) {
            return;
        }
        // Scrolling up hides the header with an animation and the language picker along with it.
        // The status bar colour is reapplied 550 ms later.
        if (scrollState == ScrollState.UP) {
            if (language_lv.isShown()) {
                language_lv.setVisibility(View.GONE);
            }
            if (mHeader.getVisibility() == View.VISIBLE) {
                mHeader.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bha_up));
                mHeader.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Window window = getWindow();

                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(getResources().getColor(R.color.ngrey));
                    }

                }, 550);


            }
        } else if (scrollState == ScrollState.DOWN) {
            // Scrolling down hides the language picker and brings the header back with its own
            // animation, resetting the status bar colour at once.
            if (language_lv.isShown()) {
                language_lv.setVisibility(View.GONE);
            }
            if (mHeader.getVisibility() == View.GONE) {
                mHeader.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bha_right));
                mHeader.setVisibility(View.VISIBLE);


                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.ngrey));


            }
        }
    }

    public void ShowBottomTab() {
        // The isShown check keeps a repeated call from restarting the animation while the bar is
        // already visible.
        if (!color_rl.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.in_animation);
            color_rl.setAnimation(animation);

            color_rl.setVisibility(View.VISIBLE);

        }
    }


    public void HideBottomTab() {
        // Hides the bar only if it is visible, so the many callers can call this unconditionally.
        if (color_rl.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.out_animation);
            color_rl.setAnimation(animation);
            color_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the text at eight words per line, adds the page header, lays it out at 140 px in
     * black, draws it over a drawable resource, and saves the result as a world-readable PNG in
     * the cache directory.
     */
    public File drawTextToImageFile(String word) throws IOException {
        String newStr = wrapWords(word);
        newStr = newStr + "\n                           '" + pagenotext.getText().toString() + "'";
        Rect bounds = new Rect();
        int width = -1;
        TextPaint textPaint = new TextPaint() {
            {
                setColor(Color.BLACK);
                setTextAlign(Paint.Align.LEFT);
                setTextSize(140);
                setAntiAlias(true);
            }
        };


        // The layout width is the width of the whole string on one line.
        textPaint.getTextBounds(newStr, 0, newStr.length(), bounds);
        StaticLayout staticLayout = new StaticLayout(newStr, textPaint, bounds.width(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            if (width < staticLayout.getLineWidth(i))
                width = (int) staticLayout.getLineWidth(i);
        }

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.one);
        Canvas canvas = new Canvas(bitmap);
        staticLayout.draw(canvas);
        File file = new File(getCacheDir(), "hello.png");
        FileOutputStream stream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
        bitmap.recycle();
        stream.close();
        file.setReadable(true, false);
        return file;
    }

    private File processingBitmap(String text) {
        String newStr = wrapWords(text);
        newStr = newStr + "\n                           '" + pagenotext.getText().toString() + "'";
        File file = new File(getCacheDir(), "hello1.png");
        try {
            Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.one);
            // A missing config falls back to ARGB_8888 so the new bitmap can be created at the
            // source's size.
            Bitmap.Config bitmapConfig = bm.getConfig();
// Set default to ARGB_8888 if not specified by image
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
// For MutableBitmap, we need information on the image dimensions and the Config


// Set width/height accordingly.
            Bitmap bitmap_tmp = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
// Initialize a new Canvas instance
            Canvas canvas = new Canvas(bitmap_tmp);

// Draw the source bitmap
            canvas.drawBitmap(bm, 0, 0, null);

// Initialize a new Paint instance
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(Color.WHITE);
            paint.setTextSize(40);

// Initialise a new Rect instance
            Rect bounds = new Rect();

// Calculate the text length
            paint.getTextBounds(newStr, 0, newStr.length(), bounds);

// Calculate the text width
            if (bounds.width() >= canvas.getWidth() - 4) {
                paint.setTextSize(40);
            }

// Calculate text x and y position
            int textX = 2;
            // Centres the baseline vertically. Example: height 800, ascent -30 and descent 8 give
            // 400 - (-22 / 2) = 411.
            int textY = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

// Draw the text on canvas
            canvas.drawText(newStr, textX, textY, paint);
            // The result always goes to the same cache file name, so each call overwrites the
            // previous image; the file is returned even if drawing failed.
            FileOutputStream stream = new FileOutputStream(file);
            bitmap_tmp.compress(Bitmap.CompressFormat.PNG, 85, stream);
            bitmap_tmp.recycle();
            stream.close();
            file.setReadable(true, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public File drawMultilineTextToBitmap(String mtext) {
        Resources resources = getResources();
        String newStr = mtext;
        newStr = newStr + "\n '" + pagenotext.getText().toString() + "'";
        File file = new File(getCacheDir(), "hello1.png");
        // Sizes are in dp converted to pixels. Example: density 2 gives 48 px text. On a 1080 px
        // wide image, textWidth is 1048 and x is 16.
        float scale = resources.getDisplayMetrics().density;
        // The background is the drawable whose resource id was stored under the image-of-the-day
        // preference.
        Bitmap bm = BitmapFactory.decodeResource(resources, SHF.getSharedPrefInt(SharedPrefConstant.imageoftheday));

        Bitmap.Config bitmapConfig =
                bm.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bm = bm.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bm);
        // new antialised Paint
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // text color
        paint.setColor(Color.WHITE);
        // text size in pixels
        paint.setTextSize((int) (24 * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
        // set text width to canvas width minus 16dp padding
        int textWidth = canvas.getWidth() - (int) (16 * scale);
        // init StaticLayout for text
        StaticLayout textLayout = new StaticLayout(
                newStr, paint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        // get height of multiline text
        int textHeight = textLayout.getHeight();
        // get position of text's top left corner
        float x = (bm.getWidth() - textWidth) / 2;
        // Centres the laid-out block vertically. x and y are computed in integers before being
        // widened to float, so odd remainders are dropped.
        float y = (bm.getHeight() - textHeight) / 2;
        // draw text to the Canvas center
        canvas.save();
        // save and restore keep the translation from affecting anything drawn on this canvas
        // afterwards.
        canvas.translate(x, y);
        textLayout.draw(canvas);

        canvas.restore();
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 85, stream);
            bm.recycle();
            stream.close();
            file.setReadable(true, false);
        } catch (Exception e) {

        }


        return file;
    }


    public String wrapWords(String mystr) {
        // Inserts a newline before every eighth word. Example: ten words give "w1 ... w8 \nw9
        // w10"; the space after the eighth word stays before the newline.
        String[] tempStr = mystr.split(" ");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tempStr.length; i++) {
            if (i > 0 && (i % 8 == 0)) {
                sb.append("\n");
            }
            sb.append(tempStr[i]);
            // this check is needed to avoid the space after last word.
            if (i != tempStr.length - 1) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public void doSocialShare(String txt) {

        //Start Social Media Sharing Apps
        List<Intent> targets = new ArrayList<Intent>();
        // The template carries the text; the per-app intents built below carry only the action,
        // type and package.
        Intent template = new Intent(Intent.ACTION_SEND);
        template.setType("text/plain");

        template.putExtra(Intent.EXTRA_TEXT, txt);
        // With no app able to take plain text, nothing is launched.
        List<ResolveInfo> candidates = getPackageManager().queryIntentActivities(template, 0);
        if (!candidates.isEmpty()) {
            for (ResolveInfo candidate : candidates) {
                Intent social = new Intent(Intent.ACTION_SEND);
                social.setType("text/plain");
                String packageName = candidate.activityInfo.packageName;
                social.setPackage(packageName.toLowerCase());
                targets.add(social);
            }
            // PICK_ACTIVITY returns the chosen intent to onActivityResult under request code 1
            // instead of launching it, which is why that method starts it itself.
            Intent chooser = new Intent();
            chooser.setAction("android.intent.action.PICK_ACTIVITY");
            chooser.putExtra("android.intent.extra.INTENT", template);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray());
            startActivityForResult(chooser, 1);
        }
        //End Social Media Sharing Apps!
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 serves both the picker result and the image share launched below, which
        // moves iaddfb from 1 to 2 when that share returns.
        if (requestCode == 1) {
            if (SHF.getSharedPrefInt(SharedPrefConstant.iaddfb) == 1) {
                SHF.SaveSharedPrefInt(SharedPrefConstant.iaddfb, 2);
            }
            if (data != null && data.getComponent() != null && !TextUtils.isEmpty(data.getComponent().flattenToShortString())) {
                String packageName = data.getComponent().flattenToShortString();
                // Installs a VM policy built with no detections, replacing any policy set before.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                // When the picked component's short name contains "com.facebook", the shared card
                // is shown alone. After 10 ms the screen is captured, saved as a PNG and sent to
                // an activity whose class name contains "facebook".
                if (packageName.contains("com.facebook")) {
                    rel_cap.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.main);
                    ll.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            Bitmap bm = getScreenShot(findViewById(R.id.rel_cap));
                            Uri imageUri = getImageUri(bm);

                            // The main layout is restored only when the image was saved; iaddfb
                            // moves from 0 to 1 when the image share starts.
                            if (null != imageUri) {
                                LinearLayout ll = findViewById(R.id.main);
                                ll.setVisibility(View.VISIBLE);
                                rel_cap.setVisibility(View.GONE);
                                // Create the new Intent using the 'Send' action.
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("image/png");

                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                final PackageManager pm = getPackageManager();
                                final List<ResolveInfo> matches = pm.queryIntentActivities(shareIntent, 0);
                                for (final ResolveInfo info : matches) {
                                    if (info.activityInfo.name.contains("facebook")) {
                                        final ActivityInfo activity = info.activityInfo;
                                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                                        shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        shareIntent.setComponent(name);
                                        startActivityForResult(shareIntent, 1);
                                        if (SHF.getSharedPrefInt(SharedPrefConstant.iaddfb) == 0) {
                                            SHF.SaveSharedPrefInt(SharedPrefConstant.iaddfb, 1);
                                        }
                                        break;
                                    }
                                }
                            }

                        }
                    }, 10);
                } else {
                    // Any other choice launches the picked plain-text intent.
                    startActivity(data);
                }
            }
        }
    }

    public Bitmap getScreenShot(View view) {
        // Captures the whole window root rather than only the view passed in, taken from the
        // drawing cache.
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private int randomNumber(int min, int max) {
        Random r = new Random();
        // Both bounds are inclusive: (0, 16) calls nextInt(17), giving 0 to 16.
        int number = r.nextInt(max - min + 1) + min;

        System.out.println("==>rn " + number);
        return number;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // An ad count of 0 marks an ad as due through the shared Constants flag.
        if (Constants.adCount == 0) {
            Constants.shouldShowAd = true;
        }


    }

    void gotoBookChapters() {
        startActivity(new Intent(BookDatamy.this, BookChapters.class));
    }


    protected void SearchScreen() {
        gotoBookChapters();

    }

    public Uri getImageUri(Bitmap inImage) {

        try {
            // The file name is the app name with "/" and spaces replaced by "_". The provider
            // authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app. Any failure returns null.
            File file = new File(this.getExternalCacheDir(), getString(R.string.app_name).replace("/", "_").replace(" ", "_") + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            inImage.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            return FileProvider.getUriForFile(
                    this,
                    this.getPackageName() + ".provider", file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private int getRandomImage(int position) {
        int picNo=0;
        // Values 0 to 16 map to seventeen card backgrounds and anything else to an eighteenth.
        // randomNumber(0, 16) never produces anything outside 0 to 16, so the share path never
        // reaches the default.
        switch (position){
            case 0:
                picNo = R.drawable.one;

                break;
            case 1:
                picNo = R.drawable.two;

                break;
            case 2:
                picNo = R.drawable.three;

                break;
            case 3:
                picNo = R.drawable.four;

                break;
            case 4:
                picNo = R.drawable.five;

                break;
            case 5:
                picNo = R.drawable.six;

                break;
            case 6:
                picNo = R.drawable.seven;

                break;
            case 7:
                picNo = R.drawable.eight;

                break;
            case 8:
                picNo = R.drawable.nine;

                break;
            case 9:
                picNo = R.drawable.ten;

                break;
            case 10:
                picNo = R.drawable.eleven;

                break;
            case 11:
                picNo = R.drawable.twelve;

                break;
            case 12:
                picNo = R.drawable.thirteen;

                break;
            case 13:
                picNo = R.drawable.fourteen;

                break;
            case 14:
                picNo = R.drawable.fifteen;

                break;
            case 15:
                picNo = R.drawable.sixteen;

                break;
            case 16:
                picNo = R.drawable.seventeen;

                break;
            default:
                picNo = R.drawable.eighteen;

                break;
        }
        return picNo;
    }
}
