/*
 * Opens Recordings in a signed-in main activity and checks three tracking side effects.
 * NavigationTracker's current path must end with the page, the audience pixel's visitor cookie
 * must reach the "CookiePersistence" preferences, and LifecycleManager must report this activity
 * as the current one.
 */
package com.dorvovex.tv.tracking2;

import android.content.Context;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.lifecycle.LifecycleManager;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NavigationTrackerTest extends AppTest {

    @Test
    public void pagesAreTrackedAndCountedByTheAudiencePixel() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "Recordings");

        String path = NavigationTracker.getInstance().getCurrentPath();
        // The path is the failure message, so a wrong page name shows up in the report.
        assertTrue(path, path.endsWith("recordings"));
        // The measurement host answers the first page's pixel with its visitor cookie, which the pixel client keeps.
        assertTrue(Host.settleUntil(() -> main.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE).getAll().toString().contains("i00=")));
        // assertSame requires the very same instance, not just an equal activity.
        assertSame(main, LifecycleManager.getInstance().getCurrentActivity());
    }
}
