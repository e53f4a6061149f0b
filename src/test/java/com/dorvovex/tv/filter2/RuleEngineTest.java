/*
 * One signed-in check of the home panel filter: both expected panel titles must appear together
 * before the excluded panel is ruled out, so the absence is checked only after the panels have
 * loaded.
 */
package com.dorvovex.tv.filter2;

import com.dorvovex.tv.feature.main.MainActivity;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RuleEngineTest extends AppTest {

    /** Home panels carry subscription-feature rules: the account has HasSVoD_OTT, so only the panel asking for it shows. */
    @Test
    public void subscriptionFeatureRulesDecideWhichPanelsShow() {
        MainActivity activity = Host.signedIn();

        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(java.util.Arrays.asList("Film highlights", "Worlds"))));
        assertFalse(Host.texts(activity).contains("Films to rent"));
    }
}
