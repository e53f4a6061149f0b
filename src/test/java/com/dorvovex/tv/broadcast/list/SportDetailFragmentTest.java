/*
 * Drives the sport-event page through the signed-in app. sportEvent searches for a query, waits
 * for the matching result, taps it and checks that the container now holds a SportDetailFragment.
 * Each test then waits for the page's texts through Host.settleUntil, because the page fills in
 * after it opens.
 */
package com.dorvovex.tv.broadcast.list;


import com.dorvovex.tv.endofstream.PlayerFragment;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SportDetailFragmentTest extends AppTest {

    /**
     * The result title is awaited before tapping because search results arrive later than the
     * query. The final check means every caller starts on the event page.
     */
    private static MainActivity sportEvent(String query, String title) {
        MainActivity activity = Host.signedIn();
        Host.search(activity, query);
        Host.settleUntil(() -> Host.texts(activity).contains(title));
        Host.tapText(activity, title);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof SportDetailFragment);
        return activity;
    }

    /** The schedule follows the clock: the event is either on air and plays, or upcoming and has no play button yet. */
    @Test
    public void sportResultOpensTheEventWhichPlaysOnlyWhileOnAir() {
        MainActivity activity = sportEvent("Eishockey", "Eishockey: National League");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Derby im Hallenstadion.")));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.contains("Included in your subscription"))));

        // Live state is read rather than fixed, since it depends on the current clock. The play
        // button must be shown exactly when the live marker is, and playback is only tried in that
        // case.
        boolean onAir = activity.findViewById(R.id.text_live).isShown();
        assertEquals(onAir, activity.findViewById(R.id.button_play).isShown());
        if (onAir) {
            assertTrue(Host.tap(activity, R.id.button_play));
            // Playback has started once the orientation helper holds a PlayerFragment.
            assertTrue(Host.settleUntil(() -> activity.getOrientationHelper().getFragment() instanceof PlayerFragment));
        }
    }

    /** An event sold on its own shows what renting it costs. */
    @Test
    public void rentableEventShowsItsPrice() {
        MainActivity activity = sportEvent("Fussball", "Fussball: Super League");

        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Rent for CHF 4.50")));
    }
}
