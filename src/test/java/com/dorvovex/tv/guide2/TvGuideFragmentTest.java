package com.dorvovex.tv.guide2;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvovex.tv.detail.DetailFragment;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class TvGuideFragmentTest extends AppTest {

    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The TV guide with its six channel rows loaded. */
    private static ViewGroup guide(MainActivity activity) {
        assertTrue(Host.tapText(activity, "TV guide"));
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        assertTrue(Host.settleUntil(() -> list.getChildCount() == 6 && text((ViewGroup) list.getChildAt(0), R.id.text_channel_name).equals("Alpen TV")));
        return list;
    }

    /**
     * The day picker moves the guide to prime time of the day before the broadcast day (which runs
     * from 06:00 to 06:00, so the row's label depends on the hour); each channel row shows what runs
     * then and what follows.
     */
    @Test
    public void guideShowsNowAndNextOfThePickedDay() {
        MainActivity activity = Host.signedIn();
        ViewGroup list = guide(activity);
        assertTrue("a row is shorter than the list", list.getChildAt(0).getHeight() < list.getHeight());
        TextView date = activity.findViewById(R.id.text_action_bar);
        String today = date.getText().toString();

        assertTrue(Host.tap(activity, R.id.text_action_bar));
        ViewGroup days = null;
        for (View window : Host.windows(activity)) if (window.findViewById(R.id.day_selector_list) != null) days = window.findViewById(R.id.day_selector_list);
        days.getChildAt(6).performClick(); // seven days back, then the broadcast day: the day before it
        Host.settle();

        assertTrue(Host.settleUntil(() -> !date.getText().toString().equals(today)
                && text((ViewGroup) list.getChildAt(0), R.id.text_second_broadcast).contains("\n")));
        ViewGroup alpen = (ViewGroup) list.getChildAt(0);
        assertTrue(text(alpen, R.id.text_first_broadcast).contains("\n"));
        assertNotEquals(text(alpen, R.id.text_first_broadcast), text(alpen, R.id.text_second_broadcast));
    }

    /** A day picked a week back still offers, at the end of its timeline, the next day, which moves the guide a day on. */
    @Test
    public void weekOldDayLeadsToTheNextDay() {
        MainActivity activity = Host.signedIn();
        guide(activity);
        TextView date = activity.findViewById(R.id.text_action_bar);
        String today = date.getText().toString();
        assertTrue(Host.tap(activity, R.id.text_action_bar));
        ViewGroup days = null;
        for (View window : Host.windows(activity)) if (window.findViewById(R.id.day_selector_list) != null) days = window.findViewById(R.id.day_selector_list);
        days.getChildAt(0).performClick(); // the first day offered, a week back
        assertTrue(Host.settleUntil(() -> !date.getText().toString().equals(today)));
        String weekBack = date.getText().toString();

        ViewGroup timeline = activity.findViewById(R.id.timeline_recycler_view);
        Host.drag(timeline, -10 * timeline.getWidth(), 0, 0);
        ViewGroup last = (ViewGroup) timeline.getChildAt(timeline.getChildCount() - 1);
        assertTrue(Host.tapTextIn(last, ((TextView) last.findViewById(R.id.time_text_view)).getText().toString()));
        assertTrue(Host.settleUntil(() -> !date.getText().toString().equals(weekBack) && !date.getText().toString().equals(today)));
    }

    @Test
    public void titleSearchKeepsMatchingChannels() {
        MainActivity activity = Host.signedIn();
        ViewGroup list = guide(activity);

        assertTrue(Host.tap(activity, R.id.image_filter_button));
        EditText search = activity.findViewById(R.id.search);
        search.setText("sport");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertTrue(Host.settleUntil(() -> list.getChildCount() == 1));
        assertEquals("Sport Arena", text((ViewGroup) list.getChildAt(0), R.id.text_channel_name));
    }

    /**
     * Back from a broadcast's page half an hour on, the guide reads its rows from what it stored, and each still shows what
     * follows. At 08:15 UTC, in summer as in winter, some channel's broadcast on air is the last of the earlier slot's page,
     * and some ends with its own slot.
     */
    @Test
    public void broadcastOpensItsDetailAndLogoTheChannelsDay() {
        MainActivity activity = Host.signedIn();
        ZonedDateTime morning = ZonedDateTime.now(ZoneId.of("UTC")).withHour(7).withMinute(45);
        DateUtils.setClockOffset(morning.toInstant().toEpochMilli());
        try {
            ViewGroup list = guide(activity);
            ViewGroup alpen = (ViewGroup) list.getChildAt(0);
            String title = text(alpen, R.id.text_first_broadcast).split("\n")[1];
            String kino = text((ViewGroup) list.getChildAt(2), R.id.text_first_broadcast);

            alpen.findViewById(R.id.text_first_broadcast).performClick();
            assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof DetailFragment));
            assertEquals(title, ((TextView) activity.findViewById(R.id.text_title)).getText().toString());

            DateUtils.setClockOffset(morning.plusMinutes(30).toInstant().toEpochMilli());
            activity.onBackPressed();
            // Kino Plus's film changed at 08:00 UTC: the rows are read again
            assertTrue(Host.settleUntil(() -> !text((ViewGroup) list.getChildAt(2), R.id.text_first_broadcast).equals(kino)));
            for (int i = 0; i < 6; i++) {
                ViewGroup row = (ViewGroup) list.getChildAt(i);
                assertNotEquals(text(row, R.id.text_channel_name), activity.getString(R.string.no_information_available), text(row, R.id.text_second_broadcast));
            }
            alpen.findViewById(R.id.image_channel).performClick();
            assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Alpen TV", "Today", "Tomorrow", "06:00", title))));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
    }

    /**
     * The backend re-plans Metro News under a new catalogue version. The app, opened again when its copy of the version
     * is due (two hours on), drops what it stored of that channel, and its guide shows the new plan.
     */
    @Test
    public void channelReplannedUnderANewCatalogVersionIsReadAgain() {
        MainActivity activity = Host.signedIn();
        ZonedDateTime noon = ZonedDateTime.now(ZoneId.of("UTC")).withHour(12).withMinute(5);
        DateUtils.setClockOffset(noon.toInstant().toEpochMilli());
        try {
            assertEquals("Metro News", text((ViewGroup) guide(activity).getChildAt(1), R.id.text_channel_name));
            backend.BackendServer.replan(2, "ski");

            DateUtils.setClockOffset(noon.plusHours(2).plusMinutes(10).toInstant().toEpochMilli());
            ViewGroup metro = (ViewGroup) guide(Host.startAgain()).getChildAt(1);
            assertTrue(Host.settleUntil(() -> text(metro, R.id.text_first_broadcast).endsWith("Ski alpin: Weltcup")));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
    }

    /** At noon the timeline's right jumper leads to prime time, which the rows then show; its left jumper comes back to now. */
    @Test
    public void quickJumpersLeadToPrimeTimeAndBackToNow() {
        MainActivity activity = Host.signedIn();
        DateUtils.setClockOffset(ZonedDateTime.now(ZoneId.of("Europe/Zurich")).withHour(12).withMinute(0).toInstant().toEpochMilli());
        try {
            ViewGroup list = guide(activity);
            String noon = text((ViewGroup) list.getChildAt(0), R.id.text_first_broadcast);
            TextView right = activity.findViewById(R.id.view_right_quick_jumper), left = activity.findViewById(R.id.view_left_quick_jumper);
            assertEquals(activity.getString(R.string.prime_time_hour), right.getText().toString());

            right.performClick();
            assertTrue(Host.settleUntil(() -> text((ViewGroup) list.getChildAt(0), R.id.text_first_broadcast).startsWith("20:")));
            assertEquals(activity.getString(R.string.now), left.getText().toString());
            left.performClick();
            assertTrue(Host.settleUntil(() -> text((ViewGroup) list.getChildAt(0), R.id.text_first_broadcast).equals(noon)));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
    }
}
