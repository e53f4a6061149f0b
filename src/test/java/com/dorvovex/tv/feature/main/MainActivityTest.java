package com.dorvovex.tv.feature.main;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.channelsearch.TvGuideFragment;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.download.list.DownloadsFragment;
import com.dorvovex.tv.feature.main.pagenotfound.PageNotFoundDialogFragment;
import com.dorvovex.tv.feature.main.pagenotfound.PageNotFoundScreen;
import com.dorvovex.tv.feature.navigation.NavigationMoreFragment;
import com.dorvovex.tv.feature.recording.RecordingFragment;
import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv.feature.tv.phone.channel24.ChannelDetailFragment;
import com.dorvovex.tv.feature.vod.VideosFragment;
import com.dorvovex.tv.feature.vod.detail.VodDetailFragment;
import com.dorvovex.tv.home.HomeFragment;
import com.dorvovex.tv.myaccount.MyAccountFragment;
import com.dorvovex.tv.remote.RemoteFragment;
import com.dorvovex.tv.search.SearchFragment;
import com.dorvovex.tv.settings.SettingsFragment;
import com.dorvovex.tv.sport.SportFragment;
import com.dorvovex.tv.teleclub.TeleclubFragment;
import com.dorvovex.tv2.R;

import org.junit.Test;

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

        Object[][] items = {{"TV guide", com.dorvovex.tv.guide2.TvGuideFragment.class}, {"Recordings", RecordingFragment.class},
                {"Search", SearchFragment.class}, {"More", NavigationMoreFragment.class}, {"Home", HomeFragment.class}};
        for (Object[] item : items) {
            assertTrue(Host.tapText(main, (String) item[0]));
            assertTrue((String) item[0], opens(main, (Class<?>) item[1]));
        }
        assertEquals(1, main.getNavigation().getSelectedItemId());
    }

    @Test
    public void moreEntriesOpenTheirScreensAndBackReturns() {
        MainActivity main = Host.signedIn();
        Object[][] entries = {{"My videos", VideosFragment.class}, {"Videos", TeleclubFragment.class}, {"Sport", SportFragment.class},
                {"Downloads", DownloadsFragment.class}, {"My account", MyAccountFragment.class}, {"Settings", SettingsFragment.class},
                {"Remote", RemoteFragment.class}};
        for (Object[] entry : entries) {
            Host.tapText(main, "More");
            assertTrue(Host.tapText(main, (String) entry[0]));
            assertTrue((String) entry[0], opens(main, (Class<?>) entry[1]));
        }

        main.onBackPressed();
        assertTrue(opens(main, NavigationMoreFragment.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.navigation_container).getVisibility());
    }

    @Test
    public void deepLinksOpenTheirItemOrTellItIsGone() {
        Host.signedIn();
        assertTrue(Host.texts(viaLink("T=tvguide&C=2", ChannelDetailFragment.class)).contains("Metro News"));
        viaLink("T=vod&V=vod-1", VodDetailFragment.class);

        // A broadcast of a month ago is out of the replay window.
        MainActivity gone = viaLink("T=tvguide&I=p1-" + (System.currentTimeMillis() / 86400000L - 30) * 1440, PageNotFoundDialogFragment.class);
        Host.tap(gone, R.id.close_button);
        assertFalse(shows(gone, PageNotFoundDialogFragment.class));

        viaLink("T=unknown", PageNotFoundScreen.class);
    }

    @Test
    public void connectionWarningFollowsTheNetwork() throws Exception {
        MainActivity main = Host.signedIn();
        View warning = main.findViewById(R.id.warning_connection_message);
        assertEquals(View.GONE, warning.getVisibility());

        Host.setOnline(main, false);
        assertEquals(View.VISIBLE, warning.getVisibility());
        Host.setOnline(main, true);
        assertEquals(View.GONE, warning.getVisibility());

        // Started offline, the main screen opens the downloads.
        Host.setOnline(main, false);
        assertTrue(opens(Host.launch(MainActivity.class, null), DownloadsFragment.class));
    }

    @Test
    public void serverErrorSwitchesToDisasterMode() {
        MainActivity main = Host.signedIn();
        // What the app's error interceptor does when a service answers 500.
        SessionExpiry.extendExpiry();
        ((Application) main.getApplication()).onServerError("500", "Internal Server Error", "portfolio/services");

        assertTrue(opens(main, TvGuideFragment.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_mode_message).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.navigation_item_1).getVisibility());
        assertEquals("Sport", ((TextView) main.findViewById(R.id.navigation_item_3)).getText().toString());
        assertTrue(Host.texts(main).contains(main.getString(R.string.service_unavailable)));
    }

    /** Whether the main screen's content comes to be a screen of this type. */
    private static boolean opens(MainActivity main, Class<?> type) {
        return Host.settleUntil(() -> type.isInstance(main.getFragmentManager().findFragmentById(R.id.container)));
    }

    private static boolean shows(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getFragmentManager().getFragments()) if (type.isInstance(fragment)) return true;
        return false;
    }

    /** The app opened from a link: the start hands its query to a new main screen, which comes to show a fragment of this type. */
    private static MainActivity viaLink(String query, Class<?> type) {
        StartActivity start = Host.launch(StartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("tvguide://" + query)));
        Host.settleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        MainActivity main = Host.launch(MainActivity.class, shadowOf(start).getNextStartedActivity());
        assertTrue(query, Host.settleUntil(() -> shows(main, type)));
        return main;
    }
}
