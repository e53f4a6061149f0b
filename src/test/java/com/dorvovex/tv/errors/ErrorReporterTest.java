/*
 * Checks the error reporter against the Robolectric job scheduler. In the first test, a 403 from
 * the streaming service for a signed-in user must become a pending error job whose info names the
 * failed path, and running those jobs must finish them without a reschedule. In the second test,
 * scheduling far more errors than allowed must leave exactly 99 pending jobs.
 */
package com.dorvovex.tv.errors;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.diagnostics.model.ErrorStatus;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.stream.api.model.ContentRole;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.util.errorcounter.service.ErrorCounterJobService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrorReporterTest extends AppTest {

    /**
     * The application's own JobScheduler under Robolectric; both tests learn what the reporter did
     * only by reading its pending jobs.
     */
    private final JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);

    @Test
    public void clientErrorOfTheBackendReachesTheDiagnosticsSink() {
        Host.signedIn();
        // A feature the subscription doesn't include: the streaming service answers 403.
        ServiceLocator.contentService.fetchItem("vod-2", ContentRole.FEATURE, StreamProtocol.DASH).subscribe(stream -> { }, error -> { });
        assertTrue(Host.settleUntil(() -> {
            // The started services run inside the polled condition, so a job they schedule late is
            // still seen before settling gives up.
            Host.runStartedServices();
            // String.valueOf turns a missing key_error_info extra into the text "null", so such a
            // job simply doesn't match instead of throwing.
            return jobs.getAllPendingJobs().stream().anyMatch(job -> String.valueOf(job.getExtras().getString("key_error_info")).contains("/streaming/vod/vod-2/"));
        }));

        List<ErrorCounterJobService> sent = Host.runJobs(ErrorCounterJobService.class);
        assertTrue(Host.settleUntil(() -> sent.stream().allMatch(job -> shadowOf(job).getIsJobFinished())));
        // A false reschedule flag on every finished job shows none of the sends asked to be run
        // again.
        for (ErrorCounterJobService job : sent) assertFalse(shadowOf(job).getIsRescheduleNeeded());
    }

    @Test
    public void noErrorJobIsScheduledPast99Pending() {
        // 120 calls, 21 more than the count asserted below, so the result shows the cap rather
        // than the number of calls.
        for (int i = 0; i < 120; i++) {
            ErrorReporter.getInstance().scheduleErrorJob(new ErrorInfo(ErrorCode.ERROR_5031, "offline"), new ErrorStatus());
        }
        assertEquals(99, jobs.getAllPendingJobs().size());
    }
}
