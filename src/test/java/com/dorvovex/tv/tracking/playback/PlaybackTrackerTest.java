/*
 * Checks that watching time is reported as learning actions. A film or a live channel is started
 * through the Playing helpers, the app's clock is set eleven minutes ahead of the system time, and
 * the test looks for a pending JobScheduler job whose request body names the action. Each test
 * puts the clock back to the system time in finally, so a failed assertion does not leave later
 * tests with a shifted clock.
 */
package com.dorvovex.tv.tracking.playback;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class PlaybackTrackerTest extends AppTest {

    /** Whether the app has queued a learning action of this kind (the services it started run first). */
    private static boolean queued(MainActivity main, String action) {
        Host.runStartedServices();
        for (JobInfo job : ((JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            // String.valueOf turns a job without a body into "null", so contains never throws; the
            // match is on the JSON pair, for example "User.Action":"Tune".
            if (String.valueOf(job.getExtras().getString("key_request_body")).contains("\"User.Action\":\"" + action + "\"")) return true;
        }
        return false;
    }

    /** Eleven minutes of the app's clock into a film, the player's progress timer (real time, every 10 s) reports WatchVODStart. */
    @Test
    public void elevenMinutesOfAFilmAreReportedAsWatchVodStart() {
        MainActivity main = Playing.rentedFilm();
        Host.tap(main, R.id.button_play);
        Playing.playing(main);
        // Only the app's clock jumps; the player's progress timer still has to tick before it
        // compares the times.
        DateUtils.setClockOffset(System.currentTimeMillis() + 11 * 60_000L);
        try {
            // A second settle round is tried in case the first ends before a timer tick has queued
            // the action.
            assertTrue(Host.settleUntil(() -> queued(main, "WatchVODStart")) || Host.settleUntil(() -> queued(main, "WatchVODStart")));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
    }

    /** Live TV watched for eleven minutes of the app's clock is reported as a Tune of its channel when the viewer leaves it. */
    @Test
    public void elevenMinutesOfLiveTvAreReportedAsATuneOnLeaving() {
        MainActivity main = Playing.guide();
        Playing.playInGuide(main, "Doku Welt");
        Playing.playing(main);
        DateUtils.setClockOffset(System.currentTimeMillis() + 11 * 60_000L);
        try {
            // Closing the full-screen player leaves a mini player; closing that as well ends the
            // viewing, which is when the Tune is expected.
            Playing.tapControl(main, R.id.button_close);
            main.findViewById(R.id.mini_player_container).findViewById(R.id.close_button).performClick();
            assertTrue(Host.settleUntil(() -> queued(main, "Tune")));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }
    }
}
