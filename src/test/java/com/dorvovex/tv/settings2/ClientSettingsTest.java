/*
 * Starting the app fetches the backend's client settings and copies them into AppPreferences. The
 * test waits for one copied value and then checks that a key the backend keeps for a different app
 * version was neither stored nor turned on in ClientSettings.
 */
package com.dorvovex.tv.settings2;

import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv.util.AppPreferences;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ClientSettingsTest extends AppTest {

    @Test
    public void remoteSettingsAreCopiedAndThoseOfOtherAppVersionsDropped() {
        Host.launch(StartActivity.class, null);

        // Startup is asynchronous, so the check waits for a value that is present only after the
        // copy has run.
        assertTrue(Host.settleUntil(() -> "90".equals(AppPreferences.getInstance().getString("resumeRowItemPercentage"))));
        // The backend keeps "showRatingPopup" for app version 3.9.0 only.
        assertNull(AppPreferences.getInstance().getString("showRatingPopup"));
        assertFalse(ClientSettings.getInstance().isRatingPopupEnabled());
    }
}
