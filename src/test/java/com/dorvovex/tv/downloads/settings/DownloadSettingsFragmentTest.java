package com.dorvovex.tv.downloads.settings;

import android.widget.CompoundButton;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DownloadSettingsFragmentTest extends AppTest {

    private static boolean shows(MainActivity activity, String text) {
        return Host.settleUntil(() -> Host.texts(activity).contains(text));
    }

    private static void openDownloadSettings(MainActivity activity) {
        assertTrue(Host.tapText(activity, "More"));
        assertTrue(Host.tapText(activity, "Settings"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Downloads")));
        assertTrue(Host.tapText(activity, "Downloads"));
        assertTrue(shows(activity, "Stream quality"));
    }

    @Test
    public void chosenQualityIsKept() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        openDownloadSettings(activity);
        assertTrue(Host.texts(activity).contains("High quality"));
        assertTrue(Host.tap(activity, R.id.container_video_quality));
        assertTrue(Host.tapText(activity, "Standard quality"));
        assertTrue(shows(activity, "Standard quality"));

        assertTrue(Host.tapText(activity, "Back"));
        openDownloadSettings(activity);
        assertTrue(Host.texts(activity).contains("Standard quality"));
        assertFalse(Host.texts(activity).contains("High quality"));
    }

    @Test
    public void mobileDataSwitchLetsDownloadsStartWithoutAsking() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        ShadowStatFs.registerStats(activity.getExternalFilesDir(null), 4_000_000, 2_000_000, 2_000_000);
        openDownloadSettings(activity);
        CompoundButton mobileData = activity.findViewById(R.id.switch_download_network);
        assertFalse(mobileData.isChecked());
        assertTrue(Host.tap(activity, R.id.switch_download_network));
        assertTrue(mobileData.isChecked());

        assertTrue(Host.tapText(activity, "Home"));
        assertTrue(shows(activity, "Film highlights"));
        assertTrue(Host.tapDescription(activity, "Bergfieber"));
        assertTrue(Host.settleUntil(() -> Host.tapDescription(activity, "Download")));
        assertFalse(Host.texts(activity).contains("Download now"));
        Host.runStartedServices();
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.contains("Downloaded"))));
    }
}
