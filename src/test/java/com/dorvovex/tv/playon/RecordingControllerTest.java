/*
 * Checks sending content to the TV box: a rental from "My videos", a box woken from standby first,
 * a bookmarked film resumed, an airing broadcast from its start, and a film moved from the in-app
 * player at its position. The box's state is read back from the session of
 * ServiceLocator.playbackService through onTheBox, as "item@position". The remote helpers
 * openRemote and shown come from RemoteFragmentTest, and playRentalOnTv is shared by the first two
 * tests.
 */
package com.dorvovex.tv.playon;

import android.os.Looper;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.time.Duration;

import start.AppTest;
import start.Host;

import static com.dorvovex.tv.remote.RemoteFragmentTest.openRemote;
import static com.dorvovex.tv.remote.RemoteFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordingControllerTest extends AppTest {

    /** Plays the rented film of "My videos" on the TV box, then comes back to the list. */
    private static void playRentalOnTv(MainActivity activity) {
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "My videos"));
        // The list loads asynchronously, so the play-on-TV button is waited for before the tap.
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_play_on_tv)));
        assertTrue(Host.tap(activity, R.id.button_play_on_tv));
        // The box is picked on its own and the remote shows it while the command goes out.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Wohnzimmer")));
        // Going back from the remote must return to the list showing "Der Uhrmacher", where the
        // callers then check the play-on-TV button.
        activity.onBackPressed();
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Der Uhrmacher")));
    }

    @Test
    public void rentalPlaysOnTheBox() {
        MainActivity activity = Host.signedIn();
        playRentalOnTv(activity);
        // What the box plays gets no play-on-TV button.
        assertTrue(Host.settleUntil(() -> !shown(activity, R.id.button_play_on_tv)));
    }

    @Test
    public void boxInStandbyIsWokenFirst() {
        MainActivity activity = Host.signedIn();
        openRemote(activity);
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_ok)));
        // Power is tapped on the remote first, so the play command that follows meets a box in
        // standby.
        assertTrue(Host.tap(activity, R.id.image_power));

        playRentalOnTv(activity);
        assertTrue(Host.settleUntil(() -> !shown(activity, R.id.button_play_on_tv)));
        openRemote(activity);
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_ok)));
        // Afterwards the remote must show its keypad and not the power-off page, which shows that
        // sending the rental woke the box.
        assertFalse(shown(activity, R.id.power_off_page));
    }

    /** What the box plays, and where, as its last notification tells. */
    private static String onTheBox() {
        Notification2 box = ServiceLocator.playbackService.getSession();
        // With no session the empty string is returned, so the startsWith waits keep polling
        // instead of throwing until a notification arrives.
        return box == null ? "" : box.getProperties().getCurrentItem() + "@" + box.getProperties().getCurrentPosition();
    }

    @Test
    public void bookmarkedFilmContinuesOnTheBoxFromItsBookmark() {
        MainActivity activity = Host.signedIn();
        Host.search(activity, "Bergf");
        assertTrue(Host.tapText(activity, "Bergfieber"));
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_push_to_tv)));
        assertTrue(Host.tap(activity, R.id.button_push_to_tv));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Continue")));
        assertTrue(Host.tap(activity, R.id.text_continue));
        // The film's bookmark stands at 42:10.
        assertTrue(Host.settleUntil(() -> onTheBox().startsWith("VodFeature/vod-1@")));
        // 42 × 60 + 10 = 2530, so the position the box reports is in seconds.
        assertEquals("VodFeature/vod-1@2530", onTheBox());
    }

    @Test
    public void airingBroadcastPlaysOnTheBoxFromItsBeginning() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Now on TV")));
        java.util.List<String> home = Host.texts(activity);
        // The text two entries after the "Now on TV" header is tapped, which takes a broadcast
        // from that row without naming it.
        assertTrue(Host.tapText(activity, home.get(home.indexOf("Now on TV") + 2)));
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_push_to_tv)));
        assertTrue(Host.tap(activity, R.id.button_push_to_tv));
        // Choosing "Watch from the beginning" must send a ReplayTv item rather than the live
        // channel.
        assertTrue(Host.tapText(activity, "Watch from the beginning"));
        assertTrue(Host.settleUntil(() -> onTheBox().startsWith("ReplayTv/")));
    }

    @Test
    public void filmPlayingInTheAppMovesToTheBoxAtItsPosition() {
        MainActivity main = Playing.rentedFilm();
        assertTrue(Host.tap(main, R.id.button_play));
        BasePlayerFragment player = Playing.playing(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // The position is cut to whole seconds, e.g. 90 750 ms gives 90. The box must get exactly
        // that number, so no looper time may pass between this read and the click.
        long seconds = player.getPlayer().getPosition() / 1000;
        assertTrue(seconds >= 90);
        assertTrue(player.getView().findViewById(R.id.button_push_to_tv).performClick());
        assertTrue(Host.settleUntil(() -> onTheBox().startsWith("VodFeature/vod-3@")));
        assertEquals("VodFeature/vod-3@" + seconds, onTheBox());
    }
}
