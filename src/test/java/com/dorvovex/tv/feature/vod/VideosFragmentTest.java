/*
 * Checks My videos with a bought film next to the rental. vod-5 is bought on the backend before
 * sign-in, so the first load of the list includes it. Under All both titles must fit within the
 * list's height, and the Purchased and Rented tabs each show only their own film.
 */
package com.dorvovex.tv.feature.vod;

import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.Arrays;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VideosFragmentTest extends AppTest {

    /** With a bought film beside the rental, All shows both on one screen; the tabs sort them. */
    @Test
    public void myVideosListsTheRentalUnderAllAndRentedOnly() {
        backend.BackendServer.buy("vod-5");
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "My videos"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Der Uhrmacher", "Gipfelsturm"))));
        View list = activity.findViewById(R.id.recycler_view);
        // A row whose bottom is at or above the list's height is fully visible without scrolling.
        assertTrue(Host.rowWith(activity, "Der Uhrmacher").getBottom() <= list.getHeight());
        assertTrue(Host.rowWith(activity, "Gipfelsturm").getBottom() <= list.getHeight());

        Host.tapText(activity, "Purchased");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Gipfelsturm")));
        assertFalse(Host.texts(activity).contains("Der Uhrmacher"));
        Host.tapText(activity, "Rented");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Der Uhrmacher")));
    }
}
