/*
 * Verifies the tablet TV guide grid from on-screen geometry. shown walks a view tree depth first
 * and collects visible views that carry an id. startsUnderLabels pairs each broadcast's start-time
 * text with the timeline label for the same time, and screenX turns views into screen x positions.
 * With these the test compares each broadcast's left edge with the centre of its label, after
 * switching day, before jumping back with Now and opening a broadcast.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.detail.DetailFragment;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TvGuideFragmentTest extends AppTest {

    /** The views with this id inside the root that show on the screen (with a text, for text views). */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> shown(View root, int id, List<T> found) {
        // A view counts only if it is shown, some part of it lies inside the visible area, and,
        // for a TextView, it holds text, so empty hour or label cells are skipped.
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new Rect())
                && !(root instanceof TextView && ((TextView) root).length() == 0)) found.add((T) root);
        // Children are searched even when the parent matched, and every match is appended to the
        // caller's list, which is also returned.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) shown(((ViewGroup) root).getChildAt(i), id, found);
        return found;
    }

    /**
     * Left edge on screen plus the offset; for a 100 px label at x 300, an offset of 50 gives its
     * centre at 350.
     */
    private static float screenX(View view, float offset) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0] + offset;
    }

    /** Each shown broadcast that starts at a shown timeline label, with that label. */
    private static List<TextView[]> startsUnderLabels(View table) {
        List<TextView[]> pairs = new ArrayList<>();
        for (TextView hours : shown(table, R.id.text_broadcast_hour, new ArrayList<TextView>())) {
            for (TextView label : shown(table, R.id.time_text_view, new ArrayList<TextView>())) {
                // The label followed by a space must begin the hour text, so the label has to be
                // the whole first word. The label search re-walks the table for every hour text.
                if (hours.getText().toString().startsWith(label.getText() + " ")) pairs.add(new TextView[] {hours, label});
            }
        }
        return pairs;
    }

    /**
     * On a tablet-size screen the TV guide is the grid: a row per channel, the day's timeline with each label
     * over the broadcasts that start then, the day picker, the Now jumper back to today, and a tapped broadcast's detail.
     */
    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    public void gridShowsChannelsTimesAndDaysAndOpensABroadcast() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        assertTrue(Host.tapText(activity, "TV guide"));
        View table = activity.findViewById(R.id.table_tv);
        TextView day = activity.findViewById(R.id.text_day_changer);
        // The grid fills asynchronously, so the test waits until at least one broadcast title is
        // on screen.
        assertTrue(Host.settleUntil(() -> !shown(table, R.id.text_broadcast, new ArrayList<>()).isEmpty()));
        Set<String> channels = new HashSet<>();
        // Each logo's content description is its channel name, and the set ignores repeats.
        for (View logo : shown(table, R.id.image_channel, new ArrayList<>())) channels.add(logo.getContentDescription().toString());
        assertEquals(new HashSet<>(Arrays.asList("Alpen TV", "Metro News", "Kino Plus", "Sport Arena", "Kids Kanal", "Doku Welt")), channels);
        String today = day.getText().toString();

        assertTrue(Host.tapText(activity, today));
        ViewGroup days = null;
        // The day picker sits in another window, so all windows are searched and the last match
        // wins; if none has it, days stays null and the click throws.
        for (View window : Host.windows(activity)) if (window.findViewById(R.id.day_selector_list) != null) days = window.findViewById(R.id.day_selector_list);
        days.getChildAt(6).performClick(); // seven days back, then the broadcast day: the day before it
        assertTrue(Host.settleUntil(() -> !day.getText().toString().equals(today) && !startsUnderLabels(table).isEmpty()));
        for (TextView[] pair : startsUnderLabels(table)) {
            // The broadcast's row, which is the parent of the hour text, must start within 4 px of
            // the centre of its label; the label's text is the failure message.
            assertEquals(pair[1].getText().toString(), screenX((View) pair[0].getParent(), 0), screenX(pair[1], pair[1].getWidth() / 2f), 4);
        }

        TextView jumper = activity.findViewById(R.id.view_right_quick_jumper);
        assertEquals(activity.getString(R.string.now), jumper.getText().toString());
        jumper.performClick();
        // Now must restore today's day text and show broadcasts again before the grid is used.
        assertTrue(Host.settleUntil(() -> day.getText().toString().equals(today) && !shown(table, R.id.text_broadcast, new ArrayList<>()).isEmpty()));
        TextView broadcast = shown(table, R.id.text_broadcast, new ArrayList<TextView>()).get(0);
        String title = broadcast.getText().toString();
        ((View) broadcast.getParent()).performClick();
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof DetailFragment));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains(title)));
    }
}
