package com.dorvovex.tv.remote;

import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RemoteFragmentTest extends AppTest {

    private static void openRemote(MainActivity activity) {
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "Remote"));
    }

    @Test
    public void remoteConnectsToTheBoxAndSendsKeys() {
        MainActivity activity = Host.signedIn();
        openRemote(activity);
        assertTrue(Host.texts(activity).contains("Wohnzimmer"));
        assertTrue(activity.findViewById(R.id.button_ok).isShown());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        Host.settle();
        ProgressBar volume = activity.findViewById(R.id.progress_volume);
        assertEquals(30, volume.getProgress());
        assertTrue(Host.tap(activity, R.id.button_volume_up));
        assertEquals(35, volume.getProgress());
    }

    @Test
    public void powerKeyPutsTheBoxInStandbyAndWakesIt() {
        MainActivity activity = Host.signedIn();
        openRemote(activity);
        // With a single box, switching it off leaves the remote.
        assertTrue(Host.tap(activity, R.id.image_power));
        assertFalse(Host.texts(activity).contains("Wohnzimmer"));

        openRemote(activity);
        assertTrue(activity.findViewById(R.id.power_off_page).isShown());
        assertFalse(activity.findViewById(R.id.pager).isShown());
        assertTrue(Host.tap(activity, R.id.image_power));
        assertTrue(activity.findViewById(R.id.button_ok).isShown());
    }
}
