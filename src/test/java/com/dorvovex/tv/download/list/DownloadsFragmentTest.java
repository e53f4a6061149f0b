/*
 * Drives the downloads feature through the UI: a film or recording is queued from its detail, the
 * download service is run, and the Downloads list, its notification, its edit-mode delete and its
 * storage banner are checked. The helpers build on each other: freeStorage fakes the free space
 * the app sees, startFilmDownload stops once the download service has been started, and
 * downloadFilm runs that service until the detail says Downloaded. Nothing downloads until
 * Host.runStartedServices runs the started services, so tests that check pending or cancelled
 * states act between those two steps.
 */
package com.dorvovex.tv.download.list;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.feature.download.service.AssetDownloadService;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.RecordingFragment;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadsFragmentTest extends AppTest {

    /** The device has this many bytes free where the app keeps its downloads. */
    static void freeStorage(Activity activity, long bytes) {
        // The external files directory is used when there is one and internal files otherwise; the
        // stats must be registered on that exact path.
        File dir = activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getFilesDir();
        // Counts are in 4096-byte blocks, with the total twice the free amount: 8 GiB gives
        // 2,097,152 free and available blocks out of 4,194,304. The int casts hold only while 2 *
        // bytes / 4096 fits an int.
        ShadowStatFs.registerStats(dir, (int) (2 * bytes / 4096), (int) (bytes / 4096), (int) (bytes / 4096));
    }

    static boolean shows(MainActivity activity, String text) {
        return Host.settleUntil(() -> Host.texts(activity).contains(text));
    }

    /** Starts downloading the film Bergfieber from its detail, accepting the download over mobile data, until the app starts its download service. */
    static MainActivity startFilmDownload() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        // 8L << 30 is 8 GiB of free space; unlike almostFullDeviceWarnsAndKeepsNothing, this flow
        // has no Download anyway step.
        freeStorage(activity, 8L << 30);
        assertTrue(shows(activity, "Film highlights"));
        assertTrue(Host.tapDescription(activity, "Bergfieber"));
        assertTrue(Host.tapDescription(activity, "Download"));
        assertTrue(Host.tapText(activity, "Download now"));
        // Waits until the started-service list holds an AssetDownloadService intent; the service
        // has not run yet at this point.
        assertTrue(Host.settleUntil(() -> shadowOf(activity.getApplication()).getAllStartedServices().stream()
                .anyMatch(service -> service.getComponent().getClassName().equals(AssetDownloadService.class.getName()))));
        return activity;
    }

    /** The film Bergfieber downloaded, as its detail shows. */
    static MainActivity downloadFilm() {
        MainActivity activity = startFilmDownload();
        // Runs the queued download service so that the film completes.
        Host.runStartedServices();
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.contains("Downloaded"))));
        return activity;
    }

    static void openDownloads(MainActivity activity) {
        assertTrue(Host.tapText(activity, "More"));
        assertTrue(Host.tapText(activity, "Downloads"));
    }

    @Test
    public void recordingDownloadIsListedOnceDone() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        freeStorage(activity, 8L << 30);
        assertTrue(Host.tapText(activity, "Recordings"));
        assertTrue(shows(activity, "Show more"));
        assertTrue(Host.tapText(activity, "Kommissar Berger"));
        assertTrue(Host.tapDescription(activity, "Download"));
        assertTrue(Host.tapText(activity, "Download now"));
        // Before the service runs, the recording's row ends in Download pending.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.endsWith("Download pending"))));
        Host.runStartedServices();

        openDownloads(activity);
        assertTrue(shows(activity, "Kommissar Berger"));
        // Done means the row has a visible play button and no row still ends in Download pending.
        assertTrue(Host.settleUntil(() -> Host.rowWith(activity, "Kommissar Berger").findViewById(R.id.button_play).isShown()
                && Host.texts(activity).stream().noneMatch(t -> t.endsWith("Download pending"))));
    }

    @Test
    public void filmDownloadIsListedUnderVideosOnly() {
        MainActivity activity = downloadFilm();
        openDownloads(activity);
        assertTrue(shows(activity, "Bergfieber"));
        assertTrue(Host.tapText(activity, "Recordings"));
        assertTrue(shows(activity, "Nothing to see here"));
        assertTrue(Host.tapText(activity, "Videos"));
        assertTrue(shows(activity, "Bergfieber"));
    }

    @Test
    public void finishedDownloadIsNotified() {
        MainActivity activity = downloadFilm();
        // Searches every posted notification for one whose text says the film is downloaded.
        assertTrue(shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().stream()
                .anyMatch(n -> "Bergfieber is downloaded".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }

    @Test
    public void almostFullDeviceWarnsAndKeepsNothing() {
        // No free space is registered in this test, and the flow passes an extra Download anyway
        // step before Download now; running the service then ends in a Not enough storage message.
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        assertTrue(shows(activity, "Film highlights"));
        assertTrue(Host.tapDescription(activity, "Bergfieber"));
        assertTrue(Host.tapDescription(activity, "Download"));
        assertTrue(Host.tapText(activity, "Download anyway"));
        assertTrue(Host.tapText(activity, "Download now"));
        Host.runStartedServices();
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.contains("Not enough storage"))));
        openDownloads(activity);
        // Nothing from the failed download is kept in the list.
        assertTrue(shows(activity, "Nothing to see here"));
    }

    @Test
    public void deleteEmptiesTheList() {
        deleteTheFilm(downloadFilm());
    }

    @Test
    public void deleteFreesSpaceOnAnAlmostFullDevice() {
        MainActivity activity = downloadFilm();
        // 1L << 20 is 1 MiB, or 256 blocks, so the delete has to work on an almost full device.
        freeStorage(activity, 1L << 20);
        deleteTheFilm(activity);
    }

    /** Deletes the downloaded film through the list's edit mode; the list is empty then. */
    private static void deleteTheFilm(MainActivity activity) {
        openDownloads(activity);
        assertTrue(shows(activity, "Bergfieber"));
        assertTrue(Host.tapText(activity, "Edit"));
        // In edit mode the row's checkbox selects it; the delete icon then asks for a
        // confirmation.
        Host.rowWith(activity, "Bergfieber").findViewById(R.id.checkbox_list_item).performClick();
        assertTrue(Host.tap(activity, R.id.image_delete));
        assertTrue(Host.tapText(activity, "Delete"));
        assertTrue(shows(activity, "Nothing to see here"));
    }

    @Test
    public void cancelFromTheNotificationStopsTheDownload() throws PendingIntent.CanceledException {
        MainActivity activity = startFilmDownload();
        // Host.startServices is used here instead of runStartedServices, so the download is still
        // in progress and its notification with id 1 can be used.
        Host.startServices();
        // the download in progress, as the download service shows it; Cancel is tapped
        Notification progress = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Cancel", progress.actions[0].title.toString());
        // Sending the action's PendingIntent acts as the Cancel tap; running the started services
        // afterwards processes the cancel.
        progress.actions[0].actionIntent.send();
        Host.runStartedServices();
        openDownloads(activity);
        assertTrue(shows(activity, "Nothing to see here"));
    }

    @Test
    public void emptyListLinksToTheRecordings() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        openDownloads(activity);
        assertTrue(shows(activity, "Nothing to see here"));
        TextView text = activity.findViewById(R.id.text_error_text);
        // This snapshot is taken before the click, so the later check proves that Recent
        // recordings appears only after the link is followed.
        List<String> before = Host.texts(activity);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span in the empty-state text is the link under test; calling its
        // onClick directly avoids hit-testing the text.
        links[0].onClick(text);
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentByTag(RecordingFragment.class.getName()) != null));
        assertFalse(before.contains("Recent recordings"));
        assertTrue(shows(activity, "Recent recordings"));
    }

    @Test
    public void storageBannerWarnsBelowTwoGigabytesUntilClosed() {
        MainActivity activity = downloadFilm();
        // 1L << 30 is 1 GiB, or 262,144 blocks, which is below the two gigabytes named by the
        // test.
        freeStorage(activity, 1L << 30);
        openDownloads(activity);
        assertTrue(shows(activity, "Bergfieber"));
        View banner = activity.findViewById(R.id.container_storage_notification);
        assertTrue(Host.settleUntil(banner::isShown));

        assertTrue(Host.tap(activity, R.id.close_button));
        assertFalse(banner.isShown());
        // Reopening the list checks that the closed banner stays closed.
        openDownloads(activity);
        assertTrue(shows(activity, "Bergfieber"));
        assertFalse(activity.findViewById(R.id.container_storage_notification).isShown());
    }
}
