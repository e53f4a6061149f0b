package com.dorvovex.tv.feature.main;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.broadcast.list.SportDetailFragment;
import com.dorvovex.tv.channelsearch.TvGuideFragment;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.download.list.DownloadsFragment;
import com.dorvovex.tv.endofstream.PlayerFragment;
import com.dorvovex.tv.feature.main.pagenotfound.PageNotFoundDialogFragment;
import com.dorvovex.tv.feature.main.pagenotfound.PageNotFoundScreen;
import com.dorvovex.tv.feature.navigation.NavigationMoreFragment;
import com.dorvovex.tv.feature.recording.RecordingFragment;
import com.dorvovex.tv.feature.recording.detail.RecordingDetailScreen;
import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv.feature.tv.phone.channel24.ChannelDetailFragment;
import com.dorvovex.tv.feature.vod.VideosFragment;
import com.dorvovex.tv.feature.vod.detail.VodDetailFragment;
import com.dorvovex.tv.home.HomeFragment;
import com.dorvovex.tv.myaccount.MyAccountFragment;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.remote.RemoteFragment;
import com.dorvovex.tv.search.SearchFragment;
import com.dorvovex.tv.settings.SettingsFragment;
import com.dorvovex.tv.sport.SportFragment;
import com.dorvovex.tv.teleclub.TeleclubFragment;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void bottomBarItemsOpenTheirScreens() {
        MainActivity main = Host.signedIn();
        assertTrue(opens(main, HomeFragment.class));

        // Each row pairs a bar label with the fragment it opens. Home comes last, so the loop ends
        // on the home screen, and the guide fragment is named in full because another
        // TvGuideFragment is imported.
        Object[][] items = {{"TV guide", com.dorvovex.tv.guide2.TvGuideFragment.class}, {"Recordings", RecordingFragment.class},
                {"Search", SearchFragment.class}, {"More", NavigationMoreFragment.class}, {"Home", HomeFragment.class}};
        for (Object[] item : items) {
            assertTrue(Host.tapText(main, (String) item[0]));
            assertTrue((String) item[0], opens(main, (Class<?>) item[1]));
        }
        // After Home is tapped last, the selected item id is 1.
        assertEquals(1, main.getNavigation().getSelectedItemId());
    }

    @Test
    public void moreEntriesOpenTheirScreensAndBackReturns() {
        MainActivity main = Host.signedIn();
        Object[][] entries = {{"My videos", VideosFragment.class}, {"Videos", TeleclubFragment.class}, {"Sport", SportFragment.class},
                {"Downloads", DownloadsFragment.class}, {"My account", MyAccountFragment.class}, {"Settings", SettingsFragment.class},
                {"Remote", RemoteFragment.class}};
        for (Object[] entry : entries) {
            // Each entry starts from More again, because back only returns to the More list; this
            // tap's result is not asserted.
            Host.tapText(main, "More");
            assertTrue(Host.tapText(main, (String) entry[0]));
            assertTrue((String) entry[0], opens(main, (Class<?>) entry[1]));
            // Back returns to the More screen's list.
            main.onBackPressed();
            assertTrue((String) entry[0], Host.settleUntil(() -> Host.texts(main).contains(main.getString(R.string.fragment_more_description))));
        }
        // The bar is visible again once the loop has backed out of every entry.
        assertEquals(View.VISIBLE, main.findViewById(R.id.navigation_container).getVisibility());
    }

    @Test
    public void deepLinksOpenTheirItemOrTellItIsGone() {
        Host.signedIn();
        MainActivity channel = viaLink("T=tvguide&C=2", ChannelDetailFragment.class);
        assertTrue(Host.settleUntil(() -> Host.texts(channel).contains("Metro News")));
        viaLink("T=vod&V=vod-1", VodDetailFragment.class);

        // A broadcast of a month ago is out of the replay window.
        MainActivity gone = viaLink("T=tvguide&I=p1-" + (System.currentTimeMillis() / 86400000L - 30) * 1440, PageNotFoundDialogFragment.class);
        // Closing the dialog removes it from the fragment manager.
        Host.tap(gone, R.id.close_button);
        assertFalse(shows(gone, PageNotFoundDialogFragment.class));

        // The not-found screen has no close button (only the dialog shows it); back leaves it.
        MainActivity lost = viaLink("T=kinoabend", PageNotFoundScreen.class);
        assertTrue(Host.texts(lost).contains(lost.getString(R.string.not_found_title)));
        assertFalse(lost.findViewById(R.id.close_button).isShown());
        lost.onBackPressed();
        assertTrue(Host.settleUntil(() -> !shows(lost, PageNotFoundScreen.class)));

        // A link whose query ends in a bare percent sign (sent as %25) opens the not-found screen too.
        viaLink("T=vod&V=vod-1%25", PageNotFoundScreen.class);
    }

    @Test
    public void deepLinksOpenARecordingTheLivePlayerTheSettingsAndASportEvent() {
        Host.signedIn();
        // Takes the first event of the first latest recording, blocking until the manager emits.
        BroadcastEvent recorded = ServiceLocator.recordingManager.getRecordings(RecordingFilterMode.LATEST, true).blockingFirst().get(0).getEvents().get(0);
        MainActivity recording = viaLink("T=recordings&I=" + recorded.getBroadcastId(), RecordingDetailScreen.class);
        assertTrue(Host.settleUntil(() -> Host.texts(recording).contains(recorded.getTitle())));
        // Appending 0 to the broadcast id gives an id that opens the not-found dialog.
        viaLink("T=recordings&I=" + recorded.getBroadcastId() + "0", PageNotFoundDialogFragment.class);

        viaLink("T=player&C=1", PlayerFragment.class);
        viaLink("T=myaccountsettings", SettingsFragment.class);

        // The sport channel's ice-hockey event of today, 22:00.
        long start = ZonedDateTime.now(ZoneId.of("Europe/Zurich")).withHour(22).withMinute(0).withSecond(0).withNano(0).toEpochSecond() / 60;
        MainActivity event = viaLink("T=sport&AssetType=ppvEvent&I=ev-p4-" + start, SportDetailFragment.class);
        assertTrue(Host.settleUntil(() -> Host.texts(event).contains("Eishockey: National League")));
    }

    @Test
    public void inLiveModeLinksOpenOnlyTheLiveSections() {
        // With the backend failing, the app is in live mode: myvideo is refused and downloads
        // still opens.
        Host.backendFails(Host.signedIn());
        viaLink("T=myvideo", PageNotFoundScreen.class);
        viaLink("T=downloads", DownloadsFragment.class);
    }

    @Test
    public void connectionWarningFollowsTheNetwork() throws Exception {
        MainActivity main = Host.signedIn();
        View warning = main.findViewById(R.id.warning_connection_message);
        assertEquals(View.GONE, warning.getVisibility());

        Host.setOnline(main, false);
        // These checks run right after each switch, without waiting.
        assertEquals(View.VISIBLE, warning.getVisibility());
        Host.setOnline(main, true);
        assertEquals(View.GONE, warning.getVisibility());

        // Started offline, the main screen opens the downloads.
        Host.setOnline(main, false);
        assertTrue(opens(Host.launch(MainActivity.class, null), DownloadsFragment.class));
    }

    @Test
    public void scrollingDownAListHidesTheBottomBarAndScrollingUpShowsIt() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "Recordings");
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("Show more")));
        View list = main.findViewById(R.id.recycler_view), bar = main.findViewById(R.id.navigation_container);

        // Dragging by -400 scrolls the list down, which hides the bar; dragging by 400 scrolls
        // back and shows it.
        Host.drag(list, 0, -400, 0);
        assertTrue(Host.settleUntil(() -> bar.getVisibility() == View.GONE));
        Host.drag(list, 0, 400, 0);
        assertTrue(Host.settleUntil(() -> bar.getVisibility() == View.VISIBLE));
    }

    @Test
    public void backendFailureSwitchesToDisasterModeUntilItAnswersAgain() {
        MainActivity main = Host.signedIn();
        Host.backendFails(main);

        // Disaster mode shows the live guide fragment with its message, hides the first bar item
        // and labels the third as Sport.
        assertTrue(opens(main, TvGuideFragment.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_mode_message).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.navigation_item_1).getVisibility());
        assertEquals("Sport", ((TextView) main.findViewById(R.id.navigation_item_3)).getText().toString());
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains(main.getString(R.string.service_unavailable))));

        // The backend answers again; back in the app after the three minutes, the full bar and the home screen return.
        backend.BackendServer.setDown(false);
        // 9 hours plus 240,000 ms (four minutes) is 32,640,000 ms ahead; the finally block sets
        // the clock back even if the wait fails.
        DateUtils.setClockOffset(System.currentTimeMillis() + 9 * 3600_000L + 240_000L);
        try {
            Host.leaveAndComeBack(main);
            assertTrue(opens(main, HomeFragment.class));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
        assertEquals(View.GONE, main.findViewById(R.id.live_mode_message).getVisibility());
        assertFalse(Host.texts(main).contains(main.getString(R.string.service_unavailable)));
        // The first bar item is back as Home.
        assertEquals("Home", ((TextView) main.findViewById(R.id.navigation_item_1)).getText().toString());
    }

    @Test
    public void failingChannelListSwitchesToDisasterMode() {
        // The user saves the channels with replay, which the app puts to the TV portfolio's channel list, while the backend is down.
        MainActivity main = Host.signedIn();
        Host.tapText(main, "More");
        Host.tapText(main, "Settings");
        assertTrue(Host.tapText(main, "Replay"));
        assertTrue(Host.tapText(main, "Sport Arena"));
        // The backend is taken down after the picks and just before save, so only the save's
        // request fails.
        backend.BackendServer.setDown(true);
        assertTrue(Host.tap(main, R.id.save_button));

        assertTrue(opens(main, TvGuideFragment.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_mode_message).getVisibility());
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains(main.getString(R.string.service_unavailable))));
    }

    /** Whether the main screen's content comes to be a screen of this type. */
    private static boolean opens(MainActivity main, Class<?> type) {
        // findFragmentById(R.id.container) returns only the fragment in the content area, so a
        // fragment outside that container does not count.
        return Host.settleUntil(() -> type.isInstance(main.getFragmentManager().findFragmentById(R.id.container)));
    }

    private static boolean shows(MainActivity main, Class<?> type) {
        // Any fragment in the manager counts, whether it sits in the container or not.
        for (Fragment fragment : main.getFragmentManager().getFragments()) if (type.isInstance(fragment)) return true;
        return false;
    }

    /** The app opened from a link: the start hands its query to a new main screen, which comes to show a fragment of this type. */
    private static MainActivity viaLink(String query, Class<?> type) {
        StartActivity start = Host.launch(StartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("tvguide://" + query)));
        // peek leaves the intent in place while waiting, so getNextStartedActivity below can still
        // take it.
        Host.settleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        MainActivity main = Host.launch(MainActivity.class, shadowOf(start).getNextStartedActivity());
        // The query is the failure message, so a failure names the link that did not show its
        // screen.
        assertTrue(query, Host.settleUntil(() -> shows(main, type)));
        return main;
    }
}
