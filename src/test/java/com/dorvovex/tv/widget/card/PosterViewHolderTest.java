/*
 * Waits until the first text on the home screen is one of the test channels, taps that channel's
 * tile and checks that the channel's page opens with its days. The home row's "Now on TV" text
 * must be gone, which shows that the tile led to the channel and not to a programme.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.feature.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PosterViewHolderTest extends AppTest {

    /** With no lineup chosen (all channels), the first home row's channel tile opens that channel's days. */
    @Test
    public void channelTileOpensTheChannel() {
        MainActivity activity = Host.signedIn();
        List<String> channels = Arrays.asList("Alpen TV", "Metro News", "Kino Plus", "Sport Arena", "Kids Kanal", "Doku Welt");
        // The first text is read again on every poll, because before the rows load it can be some
        // other text.
        assertTrue(Host.settleUntil(() -> channels.contains(Host.texts(activity).get(0))));
        String channel = Host.texts(activity).get(0);

        assertTrue(Host.tapText(activity, channel));

        // The channel's name must still show next to its three day tabs.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList(channel, "Yesterday", "Today", "Tomorrow"))));
        assertFalse(Host.texts(activity).contains("Now on TV"));
    }
}
