/*
 * Opens My account with a known disk size and checks the subscription and storage figures, and
 * that logout clears the session and restarts at the welcome screen. myAccount() registers the
 * disk before signing in, so the screen reads those figures when it opens.
 */
package com.dorvovex.tv.myaccount;

import android.content.Intent;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyAccountFragmentTest extends AppTest {

    private static MainActivity myAccount() {
        // The device's disk: 16 GiB, 8 GiB of it free.
        ShadowStatFs.registerStats("/", 4194304, 2097152, 2097152);
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "My account"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Standard")));
        return activity;
    }

    @Test
    public void showsSubscriptionAndStorage() {
        MainActivity activity = myAccount();
        // Eight GiB free is shown as "8 GB"; a percentage is expected too.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("8 GB")));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.matches("\\d+%"))));
    }

    @Test
    public void logoutRestartsAtTheWelcomeScreen() {
        MainActivity activity = myAccount();
        assertTrue(Host.tap(activity, R.id.text_logout));
        // getNextStartedActivity takes the intent off the queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Logout leaves no session stored in the preferences.
        assertNull(AppPreferences.getInstance().getSession());
    }
}
