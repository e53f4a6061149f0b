package com.dorvovex.tv.errors;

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

    @Test
    public void clientErrorOfTheBackendReachesTheDiagnosticsSink() throws Exception {
        Host.signedIn();
        // A feature the subscription doesn't include: the streaming service answers 403.
        ServiceLocator.contentService.fetchItem("vod-2", ContentRole.FEATURE, StreamProtocol.DASH).subscribe(s -> { }, e -> { });
        Host.settle();
        Host.runStartedServices();

        List<ErrorCounterJobService> jobs = Host.runJobs(ErrorCounterJobService.class);
        assertFalse(jobs.isEmpty());
        for (ErrorCounterJobService job : jobs) {
            assertTrue(shadowOf(job).getIsJobFinished());
            assertFalse(shadowOf(job).getIsRescheduleNeeded());
        }
    }

    @Test
    public void noErrorJobIsScheduledPast99Pending() {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (int i = 0; i < 120; i++) {
            ErrorReporter.getInstance().scheduleErrorJob(new ErrorInfo(ErrorCode.ERROR_5031, "offline"), new ErrorStatus());
        }
        assertEquals(99, scheduler.getAllPendingJobs().size());
    }
}
