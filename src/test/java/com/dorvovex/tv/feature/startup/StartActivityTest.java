package com.dorvovex.tv.feature.startup;

import android.view.View;

import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    @Test
    public void newInstallShowsTutorialThenWelcome() {
        StartActivity activity = Host.launch(StartActivity.class, null);
        assertNotNull(activity.getFragmentManager().findFragmentByTag("tutorial"));

        assertTrue(Host.tap(activity, R.id.image_close));

        assertEquals(View.VISIBLE, activity.welcomeViews.getScrollView().getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startWithSessionOpensMainScreen() {
        assertNotNull(Host.signedIn().findViewById(R.id.navigation_container));
    }
}
