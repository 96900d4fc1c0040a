package com.solririx.bible.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: drives the screens as a user does, by their views.
 */
class Screens {
    /** The reader at a chapter of the book at index book, opened as BookChapters opens it. */
    static BookDatamy reader(int book, int chapter) {
        return start(BookDatamy.class, BookChapters.readerIntent(RuntimeEnvironment.getApplication(), book, chapter));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The activity that the last one started, started in turn. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static View row(Activity activity, int id, int position) {
        ListView list = (ListView) activity.findViewById(id);
        return list.getAdapter().getView(position, null, list);
    }

    static String verse(Activity reader, int position) {
        return ((TextView) row(reader, R.id.htmlweblists, position).findViewById(R.id.meaning_tv)).getText().toString();
    }

    static void tapRow(Activity activity, int id, int position) {
        tapRow((ListView) activity.findViewById(id), position);
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch, for the buttons that act on touch events rather than clicks. */
    static void touch(Activity activity, int id, int action) {
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
