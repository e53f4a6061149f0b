package com.dorvovex.tv.settings2;

import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv.util.AppPreferences;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ClientSettingsTest extends AppTest {

    @Test
    public void remoteSettingsAreCopiedAndThoseOfOtherAppVersionsDropped() {
        Host.launch(StartActivity.class, null);

        assertEquals("90", AppPreferences.getInstance().getString("resumeRowItemPercentage"));
        // The backend keeps "showRatingPopup" for app version 3.9.0 only.
        assertNull(AppPreferences.getInstance().getString("showRatingPopup"));
        assertFalse(ClientSettings.getInstance().isRatingPopupEnabled());
    }
}
