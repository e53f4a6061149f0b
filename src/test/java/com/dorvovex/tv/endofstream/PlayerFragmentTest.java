package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.session.ChannelEntry;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlayerFragmentTest extends AppTest {

    @Test
    public void guidePlayButtonPlaysTheChannelLive() {
        MainActivity main = Playing.guide();
        Playing.playInGuide(main, "Alpen TV");

        PlayerFragment player = (PlayerFragment) Playing.playing(main);
        assertEquals(1, player.asset.getChannelId());
        assertTrue("live", player.getPlayer().isLoaded());
    }

    @Test
    public void swipingUpZapsToTheNextChannel() {
        MainActivity main = Playing.guide();
        Playing.playInGuide(main, "Alpen TV");
        Playing.playing(main);

        Playing.swipe(main, -200);
        assertEquals(2, ((PlayerFragment) Playing.playing(main)).asset.getChannelId());
    }

    @Test
    public void replayScrubbedToItsEndOffersLive() {
        MainActivity main = Playing.guide();
        Playing.yesterday(main);
        Playing.playInGuide(main, "Alpen TV");
        assertFalse("replay", Playing.playing(main).getPlayer().isLoaded());

        Playing.scrub(main, 1f);
        assertTrue(Host.texts(main).stream().anyMatch(text -> text.endsWith(" has ended")));

        Host.tapText(main, "Live");
        assertTrue("live", Playing.playing(main).getPlayer().isLoaded());
    }

    @Test
    public void continueAfterTheEndPlaysTheFollowingBroadcast() {
        MainActivity main = Playing.guide();
        Playing.yesterday(main);
        Playing.playInGuide(main, "Alpen TV");
        ChannelEntry ended = ((PlayerFragment) Playing.playing(main)).asset;
        Playing.scrub(main, 1f);

        Host.tapText(main, "Continue");
        ChannelEntry next = ((PlayerFragment) Playing.playing(main)).asset;
        assertEquals(ended.getEndMillis(), next.getStartMillis());
        assertEquals(ended.getChannelId(), next.getChannelId());
    }
}
