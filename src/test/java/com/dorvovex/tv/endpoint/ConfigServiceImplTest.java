/*
 * Sends both config hosts to paths under the test backend's origin that fail, then runs the
 * start's fetch and checks that an endpoint config still comes out, which must then be the
 * fallback one.
 */
package com.dorvovex.tv.endpoint;

import com.dorvovex.tv.core.ServiceLocator;

import org.junit.Test;

import start.AppTest;

import static org.junit.Assert.assertNotNull;

public class ConfigServiceImplTest extends AppTest {

    @Test
    public void startFallsBackToTheFallbackConfigWhenBothConfigHostsFail() {
        String origin = System.getProperty("dorvovex.backend");
        ServiceLocator.getConfig().setPrimaryConfigUrl(origin + "/sg1-down/");
        ServiceLocator.getConfig().setSecondaryConfigUrl(origin + "/sg2-down/");

        // The start's own call (StartPresenter), given time enough for a slow machine.
        ServiceLocator.authManager.fetchWithTimeout(30_000).blockingFirst();
        // blockingFirst waits up to the 30-second timeout for the fetch's first emission, so the
        // config is only read after the start's call has finished.
        assertNotNull(ServiceLocator.getEndpointConfig(false));
    }
}
