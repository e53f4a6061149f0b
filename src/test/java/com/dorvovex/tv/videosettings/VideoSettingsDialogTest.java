/*
 * Checks the video settings dialog of the player. settings() takes the AdsVideoPlayer from the
 * playing fragment, opens the dialog with the video button and returns the player, so the test can
 * inspect it after each choice. It is called again before every further choice to reopen the
 * dialog. The first test plays a live channel and changes quality, audio and subtitles; the second
 * plays yesterday's replay and changes the speed.
 */
package com.dorvovex.tv.videosettings;

import android.os.Looper;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.player.ads.AdsVideoPlayer;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.time.Duration;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoSettingsDialogTest extends AppTest {

    static AdsVideoPlayer settings(MainActivity main) {
        AdsVideoPlayer player = (AdsVideoPlayer) Playing.playing(main).getPlayer();
        Playing.tapControl(main, R.id.button_video);
        return player;
    }

    @Test
    public void qualityAudioAndSubtitleChoicesSwitchTheTracks() {
        MainActivity main = Playing.guide();
        Playing.playInGuide(main, "Alpen TV");
        AdsVideoPlayer player = settings(main);
        // A live channel starts at 1080 here, and its dialog offers no speed choice.
        assertEquals(1080, player.getPlayer().o().m);
        assertFalse("no speed on live", Host.texts(main).contains("Playback speed"));

        Host.tapText(main, "Stream quality");
        Host.tapText(main, "720p");
        // The new quality must apply as soon as it is tapped, without any settling.
        assertEquals(720, player.getPlayer().o().m);

        settings(main);
        Host.tapText(main, "Audio and subtitles");
        Host.tapText(main, "Second Language");
        assertEquals("en", player.getPlayer().k().z);

        // closed without a choice, the settings open again, and their Subtitles tab lists the manifest's text track
        settings(main);
        // Closing the dialog without a choice must leave it possible to open again.
        assertTrue(Host.tap(main, R.id.close_button));
        settings(main);
        Host.tapText(main, "Audio and subtitles");
        Host.tapText(main, "Subtitles");
        assertTrue(Host.tapText(main, "First Language"));
        assertEquals(0, player.getTrackSelector().e().a(2, null).a);
    }

    @Test
    public void speedChoiceOnAReplay() {
        MainActivity main = Playing.guide();
        Playing.yesterday(main);
        Playing.playInGuide(main, "Alpen TV");
        AdsVideoPlayer player = settings(main);
        Host.tapText(main, "Playback speed");
        Host.tapText(main, "1.50x");
        // At 1.50x, 10 s of looper time should move the position by 15 000 ms, give or take 100
        // ms.
        long before = player.getPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(15_000, player.getPosition() - before, 100);
    }
}
