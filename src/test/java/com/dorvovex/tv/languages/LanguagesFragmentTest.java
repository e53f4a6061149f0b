/*
 * Tests the language settings screen, reached through More, Settings and Language, where a
 * language is dragged between the preferred group and Other languages and the change is then saved
 * or abandoned. drag() sends a press, ten moves and a release to the RecyclerView, so the list's
 * own touch handling does the reordering.
 */
package com.dorvovex.tv.languages;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LanguagesFragmentTest extends AppTest {

    private static MainActivity languages() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "More");
        Host.tapText(activity, "Settings");
        assertTrue(Host.tapText(activity, "Language"));
        return activity;
    }

    /** A finger that presses on row {@code from} of the list and moves it onto row {@code to}. */
    private static void drag(RecyclerView list, int from, int to) {
        View row = list.getChildAt(from), target = list.getChildAt(to);
        // x is half the source row's width; y and end are the vertical centres of source and
        // target rows in the list's coordinates.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f, end = target.getTop() + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten evenly spaced moves 10 ms apart; from y = 300 to end = 400, step 5 lands at 350.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y + (end - y) * step / 10, 0));
        }
        // The release comes at 200 ms, on the target's centre.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, end, 0));
        Host.settle();
    }

    @Test
    public void movedLanguageOrderIsSaved() {
        MainActivity activity = languages();
        List<String> texts = Host.texts(activity);
        assertTrue(texts.indexOf("German") < texts.indexOf("Other languages"));

        // Rows: description, first header, English, German, second header, French, Italian.
        drag(activity.findViewById(R.id.recycler_view), 3, 4);
        assertTrue(Host.tap(activity, R.id.image_save));
        // The order keeps all four codes; only the count of preferred languages drops from 2 to 1.
        assertEquals(Arrays.asList("en", "de", "fr", "it"), LanguageUtils.getLanguageOrder());
        assertEquals(1, LanguageUtils.getLanguagesCount());

        // Reopening the screen shows the saved state rather than the one left on screen.
        assertTrue(Host.tapText(activity, "Language"));
        texts = Host.texts(activity);
        assertTrue(texts.indexOf("German") > texts.indexOf("Other languages"));
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() {
        MainActivity activity = languages();
        drag(activity.findViewById(R.id.recycler_view), 3, 4);
        assertTrue(Host.tap(activity, R.id.image_cancel));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains(activity.getString(R.string.decline_language_settings_update))));
        assertTrue(Host.tapText(activity, "Cancel"));
        // The count is still 2, so nothing was saved after the dialog was cancelled.
        assertEquals(2, LanguageUtils.getLanguagesCount());
    }
}
