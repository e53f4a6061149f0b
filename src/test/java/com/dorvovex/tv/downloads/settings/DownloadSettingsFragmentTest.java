/*
 * Tests the download settings page reached from More and Settings. The stream quality choice must
 * survive leaving and reopening the page. The mobile-data switch decides whether starting a
 * download asks about the network. The last test combines both: a download left waiting for Wi-Fi
 * starts by itself once mobile data is allowed and the network comes back.
 */
package com.dorvovex.tv.downloads.settings;

import android.widget.CompoundButton;

import com.dorvovex.tv.feature.download.service.AssetDownloadService;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.util.network.DownloadNetworkSchedulerService;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadSettingsFragmentTest extends AppTest {

    private static boolean shows(MainActivity activity, String text) {
        return Host.settleUntil(() -> Host.texts(activity).contains(text));
    }

    private static void openDownloadSettings(MainActivity activity) {
        assertTrue(Host.tapText(activity, "More"));
        assertTrue(Host.tapText(activity, "Settings"));
        // The Downloads entry is awaited because the settings list appears some time after the
        // tap.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Downloads")));
        assertTrue(Host.tapText(activity, "Downloads"));
        assertTrue(shows(activity, "Stream quality"));
    }

    @Test
    public void chosenQualityIsKept() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        openDownloadSettings(activity);
        // High quality is the value shown before any change.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("High quality")));
        assertTrue(Host.tap(activity, R.id.container_video_quality));
        assertTrue(Host.tapText(activity, "Standard quality"));
        assertTrue(shows(activity, "Standard quality"));

        // Back leaves the page, so the check after reopening reads the stored value rather than
        // what was still on screen.
        assertTrue(Host.tapText(activity, "Back"));
        openDownloadSettings(activity);
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Standard quality")));
        assertFalse(Host.texts(activity).contains("High quality"));
    }

    @Test
    public void mobileDataSwitchLetsDownloadsStartWithoutAsking() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        // Registers 2,000,000 free blocks out of 4,000,000 for the download directory. At
        // 4096-byte blocks that is about 8 GB free, so the storage check does not interrupt the
        // download.
        ShadowStatFs.registerStats(activity.getExternalFilesDir(null), 4_000_000, 2_000_000, 2_000_000);
        openDownloadSettings(activity);
        CompoundButton mobileData = activity.findViewById(R.id.switch_download_network);
        // Mobile data starts switched off, which is why downloads elsewhere ask for confirmation.
        assertFalse(mobileData.isChecked());
        assertTrue(Host.tap(activity, R.id.switch_download_network));
        assertTrue(mobileData.isChecked());

        assertTrue(Host.tapText(activity, "Home"));
        assertTrue(shows(activity, "Film highlights"));
        assertTrue(Host.tapDescription(activity, "Bergfieber"));
        assertTrue(Host.tapDescription(activity, "Download"));
        // With mobile data allowed, tapping Download shows no "Download now" prompt, and the
        // service is started straight away.
        assertFalse(Host.texts(activity).contains("Download now"));
        Host.runStartedServices();
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.contains("Downloaded"))));
    }

    @Test
    public void downloadWaitingForWifiStartsOnceTheNetworkAllowsIt() throws IllegalAccessException {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        ShadowStatFs.registerStats(activity.getExternalFilesDir(null), 4_000_000, 2_000_000, 2_000_000);
        assertTrue(shows(activity, "Film highlights"));
        assertTrue(Host.tapDescription(activity, "Bergfieber"));
        assertTrue(Host.tapDescription(activity, "Download"));
        // Wait for Wi-Fi leaves the download pending instead of starting the service.
        assertTrue(Host.tapText(activity, "Wait for Wi-Fi"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.contains("Download pending"))));
        // Runs the jobs of DownloadNetworkSchedulerService once before mobile data is allowed; the
        // service start is only awaited after the switch and the network change below.
        Host.runJobs(DownloadNetworkSchedulerService.class);

        // mobile data allowed, then the network goes off and comes back
        openDownloadSettings(activity);
        assertTrue(Host.tap(activity, R.id.switch_download_network));
        // Turning the network off and on gives the change the pending download waits for. Only
        // after it is AssetDownloadService expected among the started services.
        Host.setOnline(activity, false);
        Host.setOnline(activity, true);
        assertTrue(Host.settleUntil(() -> shadowOf(activity.getApplication()).getAllStartedServices().stream()
                .anyMatch(service -> service.getComponent().getClassName().equals(AssetDownloadService.class.getName()))));
        Host.runStartedServices();
        assertTrue(Host.tapText(activity, "More"));
        assertTrue(Host.tapText(activity, "Downloads"));
        // rowWith is checked for null first because the row may not be listed yet while the wait
        // polls.
        assertTrue(Host.settleUntil(() -> Host.rowWith(activity, "Bergfieber") != null && Host.rowWith(activity, "Bergfieber").findViewById(R.id.button_play).isShown()
                && Host.texts(activity).stream().noneMatch(t -> t.contains("Download pending"))));
    }
}
