/*
 * Walks a signed-in session from the home screen into the Movies world and checks the world's
 * tabs, then two of its tabs in turn. The Kids tab's film card must open a VOD detail page, and
 * the Sport tab's event card must open a sport detail page that shows the event's text. Each step
 * waits through settleUntil for the screen to reach the expected state before it taps or checks
 * anything.
 */
package com.dorvovex.tv.worlds;

import android.graphics.Color;
import android.widget.TextView;

import com.dorvovex.tv.broadcast.list.SportDetailFragment;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.vod.detail.VodDetailFragment;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.Arrays;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WorldsFragmentTest extends AppTest {

    @Test
    public void worldFromHomeShowsItsPanelsAndTabs() {
        MainActivity activity = Host.signedIn();
        // The test taps "Movies" only after this wait confirms the home screen shows that text.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Movies")));

        assertTrue(Host.tapText(activity, "Movies"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Movies on TV", "On demand", "Sport", "Kids"))));
        // This check runs at once, without settleUntil, so it tests the same screen state in which
        // the four tab texts were just found.
        assertFalse(Host.texts(activity).contains("Now on TV"));

        // The Kids world's on-demand panel holds its film, which opens its page.
        assertTrue(Host.tapText(activity, "Kids"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Films")));
        assertTrue(Host.tapDescription(activity, "Kleine Wolke - Der Film"));
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof VodDetailFragment));
        // Going back to the world is needed here, because the Sport tab tapped next belongs to the
        // world's page and not to the detail page.
        activity.onBackPressed();

        // The Sport world's panel titles stand white on its dark background; an event card opens the event's broadcast.
        assertTrue(Host.tapText(activity, "Sport"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Events", "Sport on TV"))));
        assertEquals(Color.WHITE, ((TextView) Host.rowWith(activity, "Events").findViewById(R.id.text_title)).getCurrentTextColor());
        assertTrue(Host.tapTextInRow(activity, "Events", "Eishockey: National League"));
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof SportDetailFragment));
        // The summary text gets its own wait, so the check still passes if the text appears after
        // the fragment is already in the container.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Derby im Hallenstadion.")));
    }
}
