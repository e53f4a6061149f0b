package com.dorvovex.tv.playon;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static com.dorvovex.tv.remote.RemoteFragmentTest.openRemote;
import static com.dorvovex.tv.remote.RemoteFragmentTest.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecordingControllerTest extends AppTest {

    /** Plays the rented film of "My videos" on the TV box, then comes back to the list. */
    private static void playRentalOnTv(MainActivity activity) {
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "My videos"));
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_play_on_tv)));
        assertTrue(Host.tap(activity, R.id.button_play_on_tv));
        // The box is picked on its own and the remote shows it while the command goes out.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Wohnzimmer")));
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
        assertTrue(Host.tap(activity, R.id.image_power));

        playRentalOnTv(activity);
        assertTrue(Host.settleUntil(() -> !shown(activity, R.id.button_play_on_tv)));
        openRemote(activity);
        assertTrue(Host.settleUntil(() -> shown(activity, R.id.button_ok)));
        assertFalse(shown(activity, R.id.power_off_page));
    }
}
