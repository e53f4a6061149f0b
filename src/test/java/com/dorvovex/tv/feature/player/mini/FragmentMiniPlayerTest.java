/*
 * Tests the mini player that takes over a live channel after its full player is closed. miniPlayer
 * builds that state through the Playing helpers and asserts it. The tests then maximize, close or
 * pause it and read the state of the fragment's player field.
 */
package com.dorvovex.tv.feature.player.mini;

import android.view.View;

import com.dorvovex.tv.endofstream.PlayerFragment;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.PlaybackState;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FragmentMiniPlayerTest extends AppTest {

    /** A live channel played from the guide, then its player closed: the mini player goes on with it. */
    static MainActivity miniPlayer() {
        MainActivity main = Playing.guide();
        Playing.playInGuide(main, "Alpen TV");
        Playing.playing(main);
        assertTrue(Playing.tapControl(main, R.id.button_close));
        // Right after the close, before any settling, the mini player must already be shown.
        assertTrue(MiniPlayerManager.getInstance().isPlayerShown());
        return main;
    }

    @Test
    public void closedPlayerGoesOnInTheMiniPlayerUntilMaximized() {
        MainActivity main = miniPlayer();

        main.findViewById(R.id.maximize_button).performClick();
        Host.settle();
        assertFalse(MiniPlayerManager.getInstance().isPlayerShown());
        // playing returns the fragment now playing, which must again be the full PlayerFragment.
        assertTrue(Playing.playing(main) instanceof PlayerFragment);
    }

    @Test
    public void miniPlayerCloseButtonStopsIt() {
        MainActivity main = miniPlayer();
        // The fragment is taken from its container so the test can read its player's state
        // directly.
        FragmentMiniPlayer mini = (FragmentMiniPlayer) main.getFragmentManager().findFragmentById(R.id.container_mini_player);

        // close_button is looked up inside the mini player's container, since other views of the
        // main screen use the same id.
        main.findViewById(R.id.mini_player_container).findViewById(R.id.close_button).performClick();
        Host.settle();
        assertFalse(MiniPlayerManager.getInstance().isPlayerShown());
        assertFalse(main.findViewById(R.id.mini_player_container).isShown());
        assertEquals(PlaybackState.STOPPED, mini.player.getState());
    }

    /** The mini player's button pauses the channel and plays it again. */
    @Test
    public void playPauseButtonPausesAndResumesTheChannel() {
        MainActivity main = miniPlayer();
        FragmentMiniPlayer mini = (FragmentMiniPlayer) main.getFragmentManager().findFragmentById(R.id.container_mini_player);
        View button = main.findViewById(R.id.mini_player_container).findViewById(R.id.play_pause_button);

        button.performClick();
        Host.settle();
        assertEquals(PlaybackState.PAUSED, mini.player.getState());
        button.performClick();
        // One settle is enough for the pause, but resuming is polled, since playing may take
        // longer to come back.
        assertTrue(Host.settleUntil(() -> mini.player.getState() == PlaybackState.PLAYING));
    }
}
