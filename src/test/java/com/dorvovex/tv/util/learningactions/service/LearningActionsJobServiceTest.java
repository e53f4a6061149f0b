/*
 * Flips the personal-recommendations switch and follows the learning action through to its
 * sending. The test waits for a pending job whose request body mentions RecommendationsOptIn and
 * runs the LearningActionsJobService jobs through Host. It then checks that exactly one service
 * ran and that it finished its job without asking to be rescheduled.
 */
package com.dorvovex.tv.util.learningactions.service;

import android.app.job.JobScheduler;
import android.content.Context;
import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LearningActionsJobServiceTest extends AppTest {

    @Test
    public void recommendationOptInIsSentAsLearningAction() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "More");
        Host.tapText(main, "Settings");
        View toggle = main.findViewById(R.id.switch_personal);
        // The switch is set pressed before the click, as it would be under a finger.
        toggle.setPressed(true);
        toggle.performClick();

        JobScheduler jobs = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(Host.settleUntil(() -> {
            // The started services are run on every poll, because they are what schedules the job.
            Host.runStartedServices();
            return jobs.getAllPendingJobs().stream().anyMatch(job -> String.valueOf(job.getExtras().getString("key_request_body")).contains("RecommendationsOptIn"));
        }));
        List<LearningActionsJobService> sent = Host.runJobs(LearningActionsJobService.class);
        // Exactly one service instance is expected back from running the pending jobs.
        assertEquals(1, sent.size());
        // The job finishes asynchronously after its request; a false reschedule flag means the
        // service called jobFinished without asking for a retry.
        assertTrue(Host.settleUntil(() -> shadowOf(sent.get(0)).getIsJobFinished()));
        assertFalse(shadowOf(sent.get(0)).getIsRescheduleNeeded());
    }
}
