/*
 * Plays video on demand in three ways. A rented film starts from its detail page with its
 * 101-minute duration. An episode rolls into the next one when it ends, and the sideways jump
 * returns to episode 1. A bought encrypted film whose licence is always refused ends in the stream
 * error after a single automatic retry, which is shown as a toast.
 */
package com.dorvovex.tv.vodplayer;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.PlaybackState;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VodPlayerFragmentTest extends AppTest {

    @Test
    public void rentedFilmPlaysFromItsDetailPage() {
        MainActivity main = Playing.rentedFilm();
        Host.tap(main, R.id.button_play);

        BasePlayerFragment player = Playing.playing(main);
        assertTrue(player instanceof VodPlayerFragment);
        assertEquals(Duration.ofMinutes(101).toMillis(), player.getPlayer().getDuration());
    }

    @Test
    public void endOfAnEpisodePlaysTheNextOneAndTheJumpButtonGoesBack() {
        MainActivity main = Host.signedIn();
        Host.search(main, "Hof");
        Playing.tapWhenShown(main, "Der Hof");
        Playing.tapWhenShown(main, "E1: Ankunft");
        assertTrue(Host.tap(main, R.id.button_play));
        // The play button may first offer a resume choice or may start the player at once; either
        // ends the wait, and the next tap is not asserted, so both cases pass.
        Host.settleUntil(() -> Host.texts(main).contains("Watch from the beginning") || Playing.player(main) != null);
        Host.tapText(main, "Watch from the beginning");
        assertEquals(1, ((VodPlayerFragment) Playing.playing(main)).asset.getEpisodeNumber());

        // Scrubbing to 1f, the full length, ends the episode.
        Playing.scrub(main, 1f);
        // The player fragment is replaced, so the wait looks up the current fragment each time
        // until its asset is episode 2.
        assertTrue(Host.settleUntil(() -> Playing.player(main) instanceof VodPlayerFragment && ((VodPlayerFragment) Playing.player(main)).asset.getEpisodeNumber() == 2));
        Playing.playing(main);

        // turned sideways, the player offers the episodes beside this one
        Playing.sidewaysJumpBack(main);
        assertTrue(Host.settleUntil(() -> ((VodPlayerFragment) Playing.player(main)).asset.getEpisodeNumber() == 1));
        Playing.playing(main);
    }

    /** The licence server refuses every licence: a bought encrypted film retries once by itself, then shows the stream error. */
    @Test
    public void boughtEncryptedFilmRetriesThenShowsTheStreamErrorWhileItsLicenceIsRefused() {
        // The film is bought on the test backend before sign-in, so the account already owns it
        // when its detail loads.
        backend.BackendServer.buy("vod-5");
        MainActivity main = Host.signedIn();
        Host.search(main, "Gipfel");
        Playing.tapWhenShown(main, "Gipfelsturm");
        assertTrue(Host.tap(main, R.id.button_play));

        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("The stream could not be played.")));
        // Exactly one toast means the automatic retry ran once and was not repeated.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Automatic retry", ShadowToast.getTextOfLatestToast());
        assertEquals(PlaybackState.STOPPED, Playing.player(main).getPlayer().getState());
    }
}
