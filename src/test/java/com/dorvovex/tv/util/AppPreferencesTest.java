/*
 * Logs in through the auth manager once startup has loaded the endpoint configuration. The test
 * then reads the raw "session" entry from the "tv3" shared preferences and requires that the
 * session identifier does not appear in it as plain text, while AppPreferences still reads the
 * same identifier back.
 */
package com.dorvovex.tv.util;

import android.content.Context;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.startup.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppPreferencesTest extends AppTest {

    @Test
    public void sessionIsStoredEncryptedAndReadBack() {
        Host.launch(StartActivity.class, null);
        // The login call needs the endpoint configuration, which is fetched during startup.
        assertTrue(Host.settleUntil(() -> ServiceLocator.getEndpointConfig(false) != null));
        // blockingFirst waits on this thread for the first session that the login emits.
        String id = ServiceLocator.authManager.login("anna.muster", "Fernsehen-2024").blockingFirst().getIdentifier();

        // An absent entry reads as the empty default and not as null, so contains cannot throw.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("tv3", Context.MODE_PRIVATE).getString("session", "");
        assertFalse(stored.contains(id));
        assertEquals(id, AppPreferences.getInstance().getSession().getIdentifier());
    }
}
