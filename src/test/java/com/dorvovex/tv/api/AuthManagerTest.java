package com.dorvovex.tv.api;

import android.app.ActivityThread;
import android.app.Instrumentation;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.util.DateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AuthManagerTest extends AppTest {

    @Test
    public void sessionNearItsEndIsRefreshedWhenTheAppResumes() {
        MainActivity main = Host.signedIn();
        String token = ServiceLocator.authManager.getToken();
        // 19 hours on, less than the 6 hours the app keeps in hand are left of the 24-hour session.
        DateUtils.setClockOffset(System.currentTimeMillis() + 19 * 3600_000L);
        try {
            Instrumentation host = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
            host.callActivityOnPause(main);
            host.callActivityOnResume(main);
            assertTrue(Host.settleUntil(() -> !token.equals(ServiceLocator.authManager.getToken())));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
        assertFalse(main.isFinishing());
    }
}
