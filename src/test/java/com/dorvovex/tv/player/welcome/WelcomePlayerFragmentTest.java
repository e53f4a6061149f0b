/*
 * Downloads the film "Bergfieber", waits for it to be marked downloaded, then plays it from the
 * Downloads list and checks that the player shown is a WelcomePlayerFragment.
 */
package com.dorvovex.tv.player.welcome;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class WelcomePlayerFragmentTest extends AppTest {

    @Test
    public void downloadedFilmPlaysFromTheDownloads() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "OK");
        // The external files directory is used when present, otherwise internal storage. Its stats
        // are registered as 2^22 blocks, of which 2^21 are free and 2^21 available, so the
        // download finds room.
        File dir = main.getExternalFilesDir(null) != null ? main.getExternalFilesDir(null) : main.getFilesDir();
        ShadowStatFs.registerStats(dir, 1 << 22, 1 << 21, 1 << 21);
        assertTrue(Host.tapDescription(main, "Bergfieber"));
        assertTrue(Host.tapDescription(main, "Download"));
        assertTrue(Host.tapText(main, "Download now"));
        // Services started by the download tap are run here so the download can make progress
        // before the wait for "Downloaded".
        Host.runStartedServices();
        assertTrue(Host.settleUntil(() -> Host.texts(main).stream().anyMatch(text -> text.contains("Downloaded"))));

        Host.tapText(main, "More");
        Host.tapText(main, "Downloads");
        assertTrue(Host.settleUntil(() -> Host.rowWith(main, "Bergfieber") != null));
        Host.rowWith(main, "Bergfieber").findViewById(R.id.button_play).performClick();

        assertTrue(Playing.playing(main) instanceof WelcomePlayerFragment);
    }
}
