/*
 * Exercises the channel-list settings and their effect on the TV guide. channelLists walks More,
 * Settings and Manage channel lists, then waits for the three lineups; guideChannels opens the TV
 * guide and reads the channel names row by row. The app keeps the chosen lineup, and that lineup
 * decides which rows the guide draws, so each test picks a lineup first and reads the guide
 * afterwards. The helpers take and return the same activity so navigation can be chained.
 */
package com.dorvovex.tv.channellist;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChannelListFragmentTest extends AppTest {

    private static MainActivity channelLists() {
        return channelLists(Host.signedIn());
    }

    /**
     * Takes a running activity so a test can come back to the lineup screen after visiting the
     * guide. The wait needs all three lineup names, which also shows the list has loaded.
     */
    private static MainActivity channelLists(MainActivity activity) {
        assertTrue(Host.tapText(activity, "More"));
        assertTrue(Host.tapText(activity, "Settings"));
        assertTrue(Host.tapText(activity, "Manage channel lists"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("All channels", "Basis", "Playable channels only"))));
        return activity;
    }

    /** The channels the TV guide lists, in order. */
    private static List<String> guideChannels(MainActivity activity, int count) {
        assertTrue(Host.tapText(activity, "TV guide"));
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        // The row count must match exactly and the first row must already hold a channel-name
        // view, otherwise names could be read from rows still being bound. A wrong count makes the
        // wait fail rather than return a short list.
        assertTrue(Host.settleUntil(() -> list.getChildCount() == count && list.getChildAt(0).findViewById(R.id.text_channel_name) != null));
        List<String> names = new ArrayList<>();
        // Only the children currently laid out are read, so the expected count must fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_channel_name)).getText().toString());
        return names;
    }

    /** The guide, once open, follows each later choice of lineup. */
    @Test
    public void chosenLineupIsTheGuidesChannels() {
        MainActivity activity = channelLists();

        assertTrue(Host.tapText(activity, "Basis"));

        assertEquals(Arrays.asList("Alpen TV", "Metro News", "Kids Kanal", "Doku Welt"), guideChannels(activity, 4));
        // Choosing All channels through the chaining overload shows that the guide follows a later
        // choice: 6 rows against the 4 of Basis.
        assertTrue(Host.tapText(channelLists(activity), "All channels"));
        assertEquals(6, guideChannels(activity, 6).size());
    }

    /** Kino Plus is not in the account's bouquets, so it can't be watched here. */
    @Test
    public void playableOnlyHidesChannelsOutsideTheSubscription() {
        MainActivity activity = channelLists();

        assertTrue(Host.tapText(activity, "Playable channels only"));

        // Five of the six channels remain, and Kino Plus is the one left out.
        assertEquals(Arrays.asList("Alpen TV", "Metro News", "Sport Arena", "Kids Kanal", "Doku Welt"), guideChannels(activity, 5));
    }

    @Test
    public void manageOpensTheWebPortal() {
        MainActivity activity = channelLists();

        // The label that opened this screen also appears on it as the portal link; tapping it
        // starts an external activity.
        assertTrue(Host.tapText(activity, "Manage channel lists"));

        // getNextStartedActivity takes the intent Robolectric recorded. It must be a VIEW intent
        // for the configured manage_channel_list_link.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.manage_channel_list_link)), web.getData());
    }

    /** A channel found outside the chosen lineup is offered for it; once added, the guide lists it last. */
    @Test
    public void searchedChannelOutsideTheLineupIsAddedToIt() {
        MainActivity activity = channelLists();
        assertTrue(Host.tapText(activity, "Basis"));
        assertTrue(Host.tapText(activity, "Search"));
        EditText search = activity.findViewById(R.id.search);
        search.setText("sport");
        // The search is triggered through the editor action, as the keyboard's search key would
        // do.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Channels")));

        assertTrue(Host.tapText(activity, "Sport Arena"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Add this channel to the channel list Basis?")));
        assertTrue(Host.tapText(activity, "Add"));

        // Sport Arena is appended after the four Basis channels rather than placed where it sits
        // in All channels.
        assertEquals(Arrays.asList("Alpen TV", "Metro News", "Kids Kanal", "Doku Welt", "Sport Arena"), guideChannels(activity, 5));
    }
}
