package com.dorvovex.tv.playback.drm;

import android.content.Intent;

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
import static org.robolectric.Shadows.shadowOf;

public class DrmDialogsTest extends AppTest {

    @Test
    public void encryptedChannelRegistersTheDeviceButItsLicenceIsRefused() {
        MainActivity main = Playing.guide();
        // A fresh app starts with no registered device, so the later assertion shows that playing
        // did the registering.
        assertFalse(DrmDialogs.isDeviceRegistered());

        Playing.playInGuide(main, "Kids Kanal");

        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("The stream could not be played.")));
        assertTrue(DrmDialogs.isDeviceRegistered());
        // The refused licence stops the player instead of leaving it waiting.
        assertEquals(PlaybackState.STOPPED, Playing.player(main).getPlayer().getState());

        Host.tapText(main, "Close player");
        assertFalse(Playing.player(main).ra());
    }

    /** With the account's DRM devices at their limit, the replace-device dialog's Manage devices opens the customer centre. */
    @Test
    public void deviceLimitReachedManageDevicesOpensTheCustomerCentre() {
        backend.BackendServer.registerDrmDevice("phone-2", "Zweites Handy");
        MainActivity main = Playing.guide();

        Playing.playInGuide(main, "Kids Kanal");
        assertTrue(Host.tapText(main, "Manage devices"));

        // Robolectric records the started intent rather than launching it; a null intent maps to
        // null, so a missing intent fails the assertion instead of throwing a
        // NullPointerException.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.customer_center_link), opened == null ? null : opened.getDataString());
        assertFalse(DrmDialogs.isDeviceRegistered());
    }
}
