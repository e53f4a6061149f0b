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
    public void tenMinutesOfAFeatureAreReportedAsWatchVodStart() {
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

        JobScheduler jobs = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(Host.settleUntil(() -> {
            Host.runStartedServices();
            for (JobInfo job : jobs.getAllPendingJobs()) {
                String event = String.valueOf(job.getExtras().getString("key_request_body"));
                if (event.contains("\"Catalog.Identifier\":\"vod-1\"") && event.contains("WatchVODStart")) return true;
            }
            return false;
        }));
    }
}
