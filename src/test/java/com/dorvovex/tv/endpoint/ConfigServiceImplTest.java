package com.dorvovex.tv.endpoint;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.startup.StartActivity;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class ConfigServiceImplTest extends AppTest {

    @Test
    public void startFallsBackToTheFallbackConfigWhenBothConfigHostsFail() {
        String origin = System.getProperty("dorvovex.backend");
        ServiceLocator.getConfig().setPrimaryConfigUrl(origin + "/sg1-down/");
        ServiceLocator.getConfig().setSecondaryConfigUrl(origin + "/sg2-down/");

        Host.launch(StartActivity.class, null);
        assertTrue(Host.settleUntil(() -> ServiceLocator.getEndpointConfig(false) != null));
    }
}
