/*
 * Tests the remote control for the TV box: connecting and sending volume and channel keys, standby
 * and wake with the power key, recording what the box shows, and the guide key. The static helpers
 * shown and openRemote are used by other test classes too, and openRemote waits until the box name
 * "Wohnzimmer" is on screen. Effects on the box are read through ServiceLocator.playbackService,
 * whose session item is compared as a string.
 */
package com.dorvovex.tv.remote;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RemoteFragmentTest extends AppTest {

    public static boolean shown(MainActivity activity, int id) {
        // A missing view counts as not shown, so callers can wait on views that are not inflated
        // yet.
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Opens the remote from the menu; the only TV box is picked on its own. */
    public static void openRemote(MainActivity activity) {
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "Remote"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Wohnzimmer")));
    }

    @Test
    public void remoteConnectsToTheBoxAndSendsKeys() {
        MainActivity activity = Host.signedIn();
        openRemote(activity);
        // The OK button being shown is what the tests take as the remote being connected and its
        // keypad ready.
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_ok)));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        ProgressBar volume = activity.findViewById(R.id.progress_volume);
        // Volume starts at 30 and one press of volume up must give 35. The waits let the value
        // arrive asynchronously.
        assertTrue(Host.settleUntil(() -> volume.getProgress() == 30));
        assertTrue(Host.tap(activity, R.id.button_volume_up));
        assertTrue(Host.settleUntil(() -> volume.getProgress() == 35));
        assertTrue(Host.tap(activity, R.id.button_channel_up));
        // Channel up must make the box's current item "LiveTv/2". Calling equals on the literal
        // means a null item only keeps the wait going.
        assertTrue(Host.settleUntil(() -> "LiveTv/2".equals(ServiceLocator.playbackService.getSession().getProperties().getCurrentItem())));
    }

    @Test
    public void powerKeyPutsTheBoxInStandbyAndWakesIt() {
        MainActivity activity = Host.signedIn();
        openRemote(activity);
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_ok)));
        // With a single box, switching it off leaves the remote.
        assertTrue(Host.tap(activity, R.id.image_power));
        // No wait is used here, so the box name must be gone right after the tap.
        assertFalse(Host.texts(activity).contains("Wohnzimmer"));

        openRemote(activity);
        // Reopening must show the power-off page instead of the pager, and a second power tap must
        // bring the keypad back.
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.power_off_page)));
        assertFalse(shown(activity, R.id.pager));
        assertTrue(Host.tap(activity, R.id.image_power));
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_ok)));
    }

    private static String onTheBox() {
        Notification2 box = ServiceLocator.playbackService.getSession();
        // String.valueOf turns a null item into "null" and no session gives "", so the equals
        // waits keep polling rather than throwing.
        return box == null ? "" : String.valueOf(box.getProperties().getCurrentItem());
    }

    @Test
    public void recordKeyRecordsWhatTheBoxShows() {
        MainActivity activity = Host.signedIn();
        openRemote(activity);
        // The box shows channel 1, the first row of the remote's channel list: its time, then its broadcast.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(text -> text.contains("\n"))));
        // The row text is the time, a newline, then the broadcast. The title is everything after
        // the first newline.
        String row = Host.texts(activity).stream().filter(text -> text.contains("\n")).findFirst().get();
        String title = row.substring(row.indexOf('\n') + 1);

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // After pressing record, the remote is left, and the scheduled recordings must list that
        // title.
        assertTrue(Host.tap(activity, R.id.button_rec));
        activity.onBackPressed();
        assertTrue(Host.tapText(activity, "Recordings"));
        assertTrue(Host.tapText(activity, "Scheduled"));
        // An episode's row puts its season and episode before the title.
        assertTrue(title, Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(text -> text.equals(title) || text.endsWith(": " + title))));
    }

    @Test
    public void guideKeyTakesTheBoxFromAFilmBackToLiveTv() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "My videos"));
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_play_on_tv)));
        assertTrue(Host.tap(activity, R.id.button_play_on_tv));
        // Play on TV from "My videos" must set the box to "VodFeature/vod-3" before the guide key
        // is tried.
        assertTrue(Host.settleUntil(() -> onTheBox().equals("VodFeature/vod-3")));

        // The remote shows the box; its keypad's guide key tunes the first channel of the box's lineup.
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        assertTrue(Host.tap(activity, R.id.button_tv_guide));
        assertTrue(Host.settleUntil(() -> onTheBox().equals("LiveTv/1")));
    }
}
