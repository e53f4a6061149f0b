/*
 * Plays the encrypted channel "Kids Kanal" from the guide and checks that device registration,
 * read statically from DrmDialogs, turns from false to true while the licence step still fails
 * with a stream error.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.PlaybackState;
import com.dorvovex.tv.playback.Playing;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DrmDialogsTest extends AppTest {

    @Test
    public void encryptedChannelRegistersTheDeviceButItsLicenceIsRefused() {
        MainActivity main = Playing.guide();
        // Checked false first, so the true after playback can only come from this playback.
        assertFalse(DrmDialogs.isDeviceRegistered());

        Playing.playInGuide(main, "Kids Kanal");

        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("The stream could not be played.")));
        assertTrue(DrmDialogs.isDeviceRegistered());
        // The refused licence leaves the player STOPPED behind the error message.
        assertEquals(PlaybackState.STOPPED, Playing.player(main).getPlayer().getState());

        Host.tapText(main, "Close player");
        assertFalse(Playing.player(main).ra());
    }
}
