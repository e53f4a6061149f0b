/*
 * Tests the recordings tab of the test account. It covers the filter tabs, "Show more", edit mode
 * with archive and delete, the play-on-box marker, the storage checks and a deletion pushed from
 * another device. The helpers read what the list shows: column reads one text of each shown row,
 * single gives the title that isn't Kommissar Berger, and icons counts a row's image spans.
 * Archive checks compare icon counts before and after, so they hold whatever the row showed
 * before.
 */
package com.dorvovex.tv.feature.recording;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.detail.RecordingDetailScreen;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.recording.model.RetentionInfoFactory;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecordingFragmentTest extends AppTest {

    /** The recordings tab of the test account: a series recording (Kommissar Berger) and a single recording on Metro News. */
    private static MainActivity recordings() {
        MainActivity activity = Host.signedIn();
        // The tap's result isn't asserted, so the test goes on whether or not an OK is shown.
        Host.tapText(activity, "OK");
        assertTrue(Host.tapText(activity, "Recordings"));
        // Two shown titles mean both recordings of the account have loaded.
        assertTrue(Host.settleUntil(() -> column(activity, R.id.text_title).size() == 2));
        return activity;
    }

    /**
     * Collects the texts under one view id from the rows the list has laid out, skipping hidden
     * views; with no list it returns an empty list.
     */
    private static List<String> column(MainActivity activity, int id) {
        List<String> texts = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // findViewById returns null for rows without that id, such as headers, which the check
            // below skips.
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The title of the single recording, the row that is not Kommissar Berger. */
    private static String single(MainActivity activity) {
        List<String> titles = column(activity, R.id.text_title);
        // remove takes out only the first match, so with the two recordings of the account one
        // title is left.
        titles.remove("Kommissar Berger");
        return titles.get(0);
    }

    /**
     * -1 when the row is missing, 0 when the icon text has no spans, else the number of
     * ImageSpans.
     */
    private static int icons(View row) {
        if (row == null) return -1;
        CharSequence text = ((TextView) row.findViewById(R.id.text_icon)).getText();
        // Only Spanned text can carry image spans; plain text counts as none.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length : 0;
    }

    @Test
    public void showsRecentRecordingsWithGenreAndScheduledTabs() {
        List<String> texts = Host.texts(recordings());
        for (String text : new String[]{"Recent recordings", "Series", "Scheduled", "Kommissar Berger", "Show more"}) {
            // The full text list goes into the message, so a failure shows what was on screen.
            assertTrue(text + " in " + texts, texts.contains(text));
        }
    }

    @Test
    public void genreTabKeepsOnlyItsGenre() {
        MainActivity activity = recordings();
        assertTrue(Host.tapText(activity, "Series"));
        // The Series tab must keep a single row, whose subtitle starts with the genre.
        assertTrue(Host.settleUntil(() -> column(activity, R.id.text_title).size() == 1));
        assertTrue(column(activity, R.id.text_subtitle).get(0).startsWith("Series"));
    }

    @Test
    public void showMoreLoadsAllRecordings() {
        MainActivity activity = recordings();
        assertTrue(Host.tapText(activity, "Show more"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("All recordings")));
        assertFalse(Host.texts(activity).contains("Show more"));
    }

    @Test
    public void scheduledTabListsUpcomingEpisodesWithoutEdit() {
        MainActivity activity = recordings();
        assertTrue(Host.tapText(activity, "Scheduled"));
        // More than two rows show that the upcoming episodes, not the recordings, are listed.
        assertTrue(Host.settleUntil(() -> column(activity, R.id.text_title).size() > 2));
        for (String title : column(activity, R.id.text_title)) assertTrue(title, title.endsWith(": Kommissar Berger"));
        assertFalse(Host.texts(activity).contains("Edit"));

        // a row is one coming episode: it opens that episode's recording detail
        String episode = column(activity, R.id.text_title).get(0).replace("S3  |  E", "Season 3 | Episode ").replace("Kommissar Berger", "");
        assertTrue(Host.tapText(activity, column(activity, R.id.text_title).get(0)));
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof RecordingDetailScreen));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.startsWith(episode))));
    }

    @Test
    public void archiveMarksTheSelectedRecording() {
        MainActivity activity = recordings();
        String single = single(activity);
        int icons = icons(Host.rowWith(activity, single));
        assertTrue(Host.tapText(activity, "Edit"));
        // Clicking the checkbox directly selects the row without a long press.
        Host.rowWith(activity, single).findViewById(R.id.checkbox_list_item).performClick();
        assertTrue(Host.tap(activity, R.id.image_archive));
        // Archiving adds exactly one icon to the row.
        assertTrue(Host.settleUntil(() -> icons(Host.rowWith(activity, single)) == icons + 1));
        // "Edit" shows again once edit mode has ended after the archive.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Edit")));
    }

    /** A recording the TV box plays is marked in its list, which looks the recording's broadcast up by its programme id. */
    @Test
    public void recordingPlayingOnTheBoxIsMarked() {
        MainActivity activity = recordings();
        String single = single(activity);
        int icons = icons(Host.rowWith(activity, single));
        Host.rowWith(activity, single).findViewById(R.id.button_play_on_tv).performClick();
        // The session's current item starting with "Recording/" shows the box was asked to play a
        // recording, not a channel.
        assertTrue(Host.settleUntil(() -> ServiceLocator.playbackService.getSession() != null
                && ServiceLocator.playbackService.getSession().getProperties().getCurrentItem().startsWith("Recording/")));
        activity.onBackPressed();

        // After Back, the News tab lists the single recording again; its row must carry one more
        // icon than before.
        assertTrue(Host.tapText(activity, "News"));
        assertTrue(Host.settleUntil(() -> icons(Host.rowWith(activity, single)) == icons + 1));
    }

    @Test
    public void deleteRemovesTheSelectedRecording() {
        MainActivity activity = recordings();
        String single = single(activity);
        assertTrue(Host.tapText(activity, "Edit"));
        Host.rowWith(activity, single).findViewById(R.id.checkbox_list_item).performClick();
        assertTrue(Host.tap(activity, R.id.image_delete));
        assertTrue(Host.tapText(activity, "Delete"));
        assertTrue(Host.settleUntil(() -> column(activity, R.id.text_title).size() == 1));
        assertEquals("Kommissar Berger", column(activity, R.id.text_title).get(0));
    }

    private static RecordingPresenter presenter(MainActivity activity) {
        // The fragment is found by its class name as tag and its presenter field cast to
        // RecordingPresenter.
        return (RecordingPresenter) ((RecordingFragment) activity.getFragmentManager().findFragmentByTag(RecordingFragment.class.getName())).presenter;
    }

    @Test
    public void archiveIsRefusedWhenTheArchiveIsNinetyPercentFull() {
        MainActivity activity = recordings();
        StorageUsage usage = new StorageUsage();
        usage.setArchivedPercentage(90);
        // the storage usage that the archive button's request gets back from the backend
        new RecordingProgressObserver(presenter(activity), new ArrayList<>(), () -> { throw new AssertionError("archived"); }).a(usage);
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains(activity.getString(R.string.archive_full_tvl))));
    }

    @Test
    public void storageBannerShowsBelowFivePercentUntilClosed() {
        MainActivity activity = recordings();
        RecordingPresenter presenter = presenter(activity);
        View banner = activity.findViewById(R.id.container_storage_notification);
        StorageUsage usage = new StorageUsage();
        // 4.9 percent available is just below the five percent the test name gives.
        usage.setAvailablePercentage(4.9);
        presenter.checkStorage(usage);
        assertTrue(Host.settleUntil(() -> banner.getVisibility() == View.VISIBLE));
        assertTrue(Host.tapText(activity, "Show more"));
        // The banner's "Show more" opens the full storage message.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains(activity.getString(R.string.storage_full_tvl))));

        assertTrue(Host.tap(activity, R.id.close_button));
        assertEquals(View.GONE, banner.getVisibility());
        // The same low usage checked again after the close must not bring the banner back.
        presenter.checkStorage(usage);
        Host.settle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aRecordingDeletedOnAnotherDeviceLeavesTheListThroughThePush() {
        MainActivity activity = recordings();
        String single = single(activity);
        List<RetentionInfo> deleted = new ArrayList<>();
        for (RecordingSchedule recording : ServiceLocator.recordingManager.getRecordings(RecordingFilterMode.LATEST, true).blockingFirst()) {
            // Every event with the single recording's title becomes a retention info, all taken
            // from the recording manager's LATEST list.
            for (BroadcastEvent event : recording.getEvents()) if (single.equals(event.getTitle())) deleted.add(RetentionInfoFactory.createRetentionInfo(event));
        }
        // what another device of the account sends; the backend tells this app on its notification stream
        ServiceLocator.recordingManager.applyRecordingBatch(deleted).blockingSubscribe();
        // The list must end as exactly one row, Kommissar Berger.
        assertTrue(Host.settleUntil(() -> column(activity, R.id.text_title).equals(Collections.singletonList("Kommissar Berger"))));
    }
}
