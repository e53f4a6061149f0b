/*
 * Once startup has loaded the endpoint configuration, the test sets the app's clock three hours
 * ahead of the system time and broadcasts ACTION_TIME_CHANGED. The app should resync with the
 * server and bring DateUtils.currentTime() back within one minute of the system time. The clock is
 * reset in finally whether or not the check passes.
 */
package com.dorvovex.tv.util;

import android.content.Intent;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.startup.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class TimeChangeReceiverTest extends AppTest {

    @Test
    public void changedDeviceTimeIsSyncedWithTheServerClock() {
        Host.launch(StartActivity.class, null);
        assertTrue(Host.settleUntil(() -> ServiceLocator.getEndpointConfig(false) != null));
        DateUtils.setClockOffset(System.currentTimeMillis() + 3 * 3600_000L);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
            // Before the broadcast the clock is 10 800 000 ms off; the sync has to bring that
            // difference under 60 000 ms.
            assertTrue(Host.settleUntil(() -> Math.abs(DateUtils.currentTime() - System.currentTimeMillis()) < 60_000L));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
    }
}
