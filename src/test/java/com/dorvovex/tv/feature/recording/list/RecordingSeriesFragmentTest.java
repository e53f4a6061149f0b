/*
 * Tests the series screen of Kommissar Berger, reached through "Show more" and the list of all
 * recordings. The tests delete, archive, select all, open an episode and switch tabs, or scroll
 * the list. episodes reads the titles of Season 3 rows, and icons counts a row's image spans, so
 * results are compared with counts taken before each action.
 */
package com.dorvovex.tv.feature.recording.list;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.detail.RecordingDetailScreen;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordingSeriesFragmentTest extends AppTest {

    /** The series screen of Kommissar Berger, opened from the list of all recordings: its episodes under season tabs. */
    private static MainActivity series() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        assertTrue(Host.tapText(activity, "Recordings"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Show more")));
        assertTrue(Host.tapText(activity, "Show more"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("All recordings")));
        assertTrue(Host.tapText(activity, "Kommissar Berger"));
        // More than two episode rows mean the series has loaded enough for get(1) and for select
        // all to be meaningful.
        assertTrue(Host.settleUntil(() -> episodes(activity).size() > 2));
        List<String> texts = Host.texts(activity);
        for (String tab : new String[]{"All recordings", "Season 3", "Scheduled"}) assertTrue(tab + " in " + texts, texts.contains(tab));
        return activity;
    }

    private static List<String> episodes(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.recycler_view_content);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.text_title);
            // Only titles starting with "S3  |  E" count, so tab and header rows are left out.
            if (title != null && title.getText().toString().startsWith("S3  |  E")) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static int icons(View row) {
        // -1 when the row is missing, 0 when the icon text has no spans, else the number of
        // ImageSpans.
        if (row == null) return -1;
        CharSequence text = ((TextView) row.findViewById(R.id.text_icon)).getText();
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length : 0;
    }

    @Test
    public void deleteRemovesTheSelectedEpisode() {
        MainActivity activity = series();
        // The second episode is chosen, so other episodes stay and the list can't pass the check
        // below only by being empty.
        String episode = episodes(activity).get(1);
        assertTrue(Host.tap(activity, R.id.image_toolbar_edit));
        Host.rowWith(activity, episode).findViewById(R.id.checkbox_list_item).performClick();
        assertTrue(Host.tap(activity, R.id.image_delete));
        assertTrue(Host.tapText(activity, "Delete"));
        assertTrue(Host.settleUntil(() -> !episodes(activity).contains(episode) && !episodes(activity).isEmpty()));
    }

    @Test
    public void archiveMarksTheEpisodeAndShowMoreBringsBackTheOlderOnes() {
        MainActivity activity = series();
        int all = episodes(activity).size();
        String latest = episodes(activity).get(0);
        // The icon count before archiving is the baseline the archive must raise by one.
        int icons = icons(Host.rowWith(activity, latest));
        assertTrue(Host.tap(activity, R.id.image_toolbar_edit));
        Host.rowWith(activity, latest).findViewById(R.id.checkbox_list_item).performClick();
        assertTrue(Host.tap(activity, R.id.image_archive));
        // "Recent recordings" must show before the row's icon is checked.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Recent recordings")));
        assertTrue(Host.settleUntil(() -> icons(Host.rowWith(activity, latest)) == icons + 1));

        assertTrue(Host.tapText(activity, "Show more"));
        // "Show more" must bring the list back to the episode count taken before archiving.
        assertTrue(Host.settleUntil(() -> episodes(activity).size() == all));
    }

    @Test
    public void selectAllFromTheMoreMenuDeletesEveryRecordedEpisode() {
        MainActivity activity = series();
        int all = episodes(activity).size();
        assertTrue(Host.tap(activity, R.id.image_toolbar_edit));
        assertTrue(Host.tap(activity, R.id.image_more));
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the select_all item, as a tap on that
        // menu entry would.
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(R.id.select_all));
        TextView count = activity.findViewById(R.id.text_number_of_selection);
        // The selection count must equal the number of episode rows read before.
        assertTrue(Host.settleUntil(() -> count.getText().toString().equals(String.valueOf(all))));

        assertTrue(Host.tap(activity, R.id.image_delete));
        assertTrue(Host.tapText(activity, "Delete"));
        // After deleting all, the series screen goes and "Recent recordings" shows, with no Season
        // 3 rows left.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Recent recordings") && episodes(activity).isEmpty()));
    }

    @Test
    public void episodeOpensItsDetailAndBackTheScheduledTabListsTheComingEpisodes() {
        MainActivity activity = series();
        List<String> recorded = episodes(activity);
        assertTrue(Host.tapText(activity, recorded.get(1)));
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof RecordingDetailScreen));
        // The detail must show the clicked row's title in its "Season 3 | Episode" form.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains(recorded.get(1).replace("S3  |  E", "Season 3 | Episode "))));

        activity.onBackPressed();
        // Back must bring back exactly the recorded episodes, in the same order.
        assertTrue(Host.settleUntil(() -> episodes(activity).equals(recorded)));
        Host.settle(); // the page re-reads the series and binds its tabs again
        assertTrue(Host.tapText(activity, "Scheduled"));
        // The Scheduled tab must list episodes and none of them may be one already recorded.
        assertTrue(Host.settleUntil(() -> !episodes(activity).isEmpty() && Collections.disjoint(episodes(activity), recorded)));
    }

    @Test
    public void scrollingTheEpisodesUpHidesTheNavigationBarAndDownBringsItBack() {
        MainActivity activity = series();
        View navigation = activity.findViewById(R.id.navigation_container);
        assertTrue(navigation.isShown());
        Host.drag(activity.findViewById(R.id.recycler_view_content), 0, -250, 0);
        // Visibility is read right after each drag, without settling, so the bar must hide and
        // show at once.
        assertFalse(navigation.isShown());
        Host.drag(activity.findViewById(R.id.recycler_view_content), 0, 150, 0);
        assertTrue(navigation.isShown());
    }
}
