/*
 * Tests the player screen as reached from the guide and from episode pages. It covers live versus
 * replay playback, zapping to the next channel by swipe, the end-of-replay choices Live and
 * Continue, and sending the channel to the TV box. These tests tell live playback apart by
 * getPlayer().isLoaded(), which is true for live and false for a replay. Alpen TV has channel id 1
 * and Metro News id 2, so an up-swipe from Alpen TV lands on Metro News.
 */
package com.dorvovex.tv.endofstream;

import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv2.R;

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

    /** Swiping up on a replayed episode of Alpen TV zaps to Metro News live; the page below follows it, without the episode's line and cast. */
    @Test
    public void swipingUpZapsToTheNextChannel() {
        MainActivity main = episodePage();
        assertTrue(Host.tap(main, R.id.button_play));
        zapsToMetroNews(main);
    }

    /** The page still follows the zap after the user has opened the episodes over it and come back. */
    @Test
    public void pageStillFollowsTheZapAfterComingBack() {
        MainActivity main = episodePage();
        assertTrue(Host.tap(main, R.id.container_more_episodes));
        // Episode rows end in a start time on the half hour followed by "  |  Alpen TV"; seeing
        // one means the episodes list is shown.
        assertTrue(Host.settleUntil(() -> Host.texts(main).stream().anyMatch(text -> text.matches(".*:30  \\|  Alpen TV"))));
        // Back has to return to the episode page, checked by its Season 3 | Episode line, before
        // play is tapped.
        main.onBackPressed();
        assertTrue(Host.settleUntil(() -> Host.texts(main).stream().anyMatch(text -> text.startsWith("Season 3 | Episode "))));
        assertTrue(Host.tap(main, R.id.button_play));
        zapsToMetroNews(main);
    }

    /** The page of an earlier episode of Kommissar Berger on Alpen TV, reached through search and the episodes list. */
    private static MainActivity episodePage() {
        MainActivity main = Host.signedIn();
        Host.search(main, "kommissar");
        Playing.tapWhenShown(main, "Kommissar Berger");
        assertTrue(Host.tap(main, R.id.container_more_episodes));
        assertTrue(Host.settleUntil(() -> Host.texts(main).stream().anyMatch(text -> text.matches(".*:30  \\|  Alpen TV"))));
        // Opens the first matching row; findFirst().get() relies on the wait above having found
        // one.
        Host.rowWith(main, Host.texts(main).stream().filter(text -> text.matches(".*:30  \\|  Alpen TV")).findFirst().get()).performClick();
        assertTrue(Host.settleUntil(() -> Host.texts(main).stream().anyMatch(text -> text.startsWith("Season 3 | Episode "))));
        return main;
    }

    private static void zapsToMetroNews(MainActivity main) {
        Playing.playing(main);
        // Cast and crew belongs to the episode's page and is shown before the zap.
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("Cast and crew")));

        // A negative distance swipes up.
        Playing.swipe(main, -200);
        assertEquals(2, ((PlayerFragment) Playing.playing(main)).asset.getChannelId());
        // The page now names Metro News in its info line, and the episode's season line and cast
        // are gone.
        assertTrue(Host.settleUntil(() -> Host.texts(main).stream().anyMatch(text -> text.contains("  |  Metro News  |"))));
        assertFalse(Host.texts(main).stream().anyMatch(text -> text.startsWith("Season 3 | Episode ")));
        assertFalse(Host.texts(main).contains("Cast and crew"));
    }

    @Test
    public void replayScrubbedToItsEndOffersLive() {
        MainActivity main = Playing.guide();
        Playing.yesterday(main);
        Playing.playInGuide(main, "Alpen TV");
        assertFalse("replay", Playing.playing(main).getPlayer().isLoaded());

        // 1f scrubs to the very end of the replay, which brings up the has-ended message.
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
        // Continue plays the broadcast that starts exactly where the ended one stopped, on the
        // same channel.
        assertEquals(ended.getEndMillis(), next.getStartMillis());
        assertEquals(ended.getChannelId(), next.getChannelId());
    }

    /** The player's play-on-TV button, answered with Live, switches the TV box to the channel: the remote opens and marks it. */
    @Test
    public void playOnTvButtonSwitchesTheBoxToTheChannel() {
        MainActivity main = Playing.guide();
        Playing.playInGuide(main, "Metro News");
        Playing.playing(main);

        assertTrue(Playing.tapControl(main, R.id.button_push_to_tv));
        assertTrue(Host.tapText(main, "Live"));
        assertTrue(Host.settleUntil(() -> {
            ViewGroup channels = main.findViewById(R.id.channel_list);
            // The list may not exist yet, so null and the child count are checked before row 1's
            // progress bar is read.
            return channels != null && channels.getChildCount() > 1 && channels.getChildAt(1).findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE;
        }));
        assertTrue(Host.texts(main).contains("Wohnzimmer"));
    }
}
