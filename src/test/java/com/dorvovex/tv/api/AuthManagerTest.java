/*
 * Checks how the signed-in session reacts when the app comes back to the foreground late in its
 * life. While the backend still accepts the device's signature, the token is replaced and the main
 * screen stays. When the backend refuses the refresh, the app ends at the start screen with no
 * token. Each test moves the app clock forward and sets it back in a finally block, so a failing
 * wait cannot leave later code running on a shifted clock.
 */
package com.dorvovex.tv.api;

import android.content.Intent;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv.util.DateUtils;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthManagerTest extends AppTest {

    @Test
    public void sessionNearItsEndIsRefreshedWhenTheAppResumes() {
        MainActivity main = Host.signedIn();
        String token = ServiceLocator.authManager.getToken();
        try {
            // 19 hours is 68,400,000 ms ahead; 24 - 19 leaves 5 hours, under the 6 kept in hand,
            // so this resume has to refresh.
            resumeHoursLater(main, 19);
            assertTrue(Host.settleUntil(() -> !token.equals(ServiceLocator.authManager.getToken())));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void sessionTheBackendRefusesToRefreshLogsOut() {
        MainActivity main = Host.signedIn();
        // The backend no longer knows the device's signature.
        ServiceLocator.authManager.getSession().setSignature("SIG-revoked");
        try {
            resumeHoursLater(main, 19);
            assertTrue(Host.settleUntil(main::isFinishing));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().equals(StartActivity.class.getName()));
        assertNull(ServiceLocator.authManager.getToken());
    }

    /** The app returns to the foreground this many hours on: of its 24-hour session, less than the 6 hours it keeps in hand are left. */
    private static void resumeHoursLater(MainActivity main, int hours) {
        DateUtils.setClockOffset(System.currentTimeMillis() + hours * 3600_000L);
        Host.leaveAndComeBack(main);
    }
}
