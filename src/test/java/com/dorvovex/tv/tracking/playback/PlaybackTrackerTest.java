package com.dorvovex.tv.tracking.playback;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.util.DateUtils;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class PlaybackTrackerTest extends AppTest {

    @Test
    public void tenMinutesOfAFeatureAreReportedAsWatchVodStart() throws Exception {
        MainActivity main = Host.signedIn();
        PlaybackTracker tracker = main.getLearningHelper();
        // As the player reports a feature: playback starts, and 11 minutes later its progress.
        tracker.setAsset("vod-1", 1);
        tracker.resume();
        DateUtils.setClockOffset(System.currentTimeMillis() + 11 * 60_000L);
        try {
            tracker.update(true, false, 660_000L);
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
        Host.runStartedServices();

        StringBuilder events = new StringBuilder();
        for (JobInfo job : ((JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            events.append(job.getExtras().getString("key_request_body"));
        }
        assertTrue(events.toString(), events.toString().contains("\"Catalog.Identifier\":\"vod-1\"") && events.toString().contains("WatchVODStart"));
    }
}
