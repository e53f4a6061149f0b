/*
 * Runs a scheduled learning-action job. It rebuilds a TrackingEvent from the JSON extra, sends it
 * through reminderService, and lets LearningActionsSendSubscriber finish the job. The subscriber
 * registers its handle in the subscription list, which onStopJob disposes.
 */
package com.dorvovex.tv.util.learningactions.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import com.google.gson.Gson;

import c.a.a.b.b_2;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.tracking.model.TrackingEvent;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;

public class LearningActionsJobService extends JobService {

    static final String TAG = LearningActionsJobService.class.getName();

    DisposableList subscription = new DisposableList();

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        TrackingEvent requestBody = null;
        if (jobParameters != null && !jobParameters.getExtras().isEmpty()) {
            PersistableBundle bundle = jobParameters.getExtras();
            // Read with the converter that wrote it (LearningActionsReporter), so the event's field names match.
            Gson gson = new b.d.c.p().gson;
            if (bundle.containsKey("key_request_body")) {
                requestBody = gson.fromJson(bundle.getString("key_request_body"), TrackingEvent.class);
            }

        }

        // Without an event the job finishes at once with a reschedule requested, so it is retried
        // later.
        if (requestBody != null) {
            try {
                // Exceptions thrown while setting up the send are caught here and rescheduled;
                // errors reported later go to LearningActionsSendSubscriber.
                sendLearningAction(requestBody, jobParameters);
            } catch (Exception ex) {
                Logger.log(TAG, "exception during learning action creation", ex);
                jobFinished(jobParameters, true);
            }
        } else {
            Logger.log(TAG, "request body is null delay sending action");
            jobFinished(jobParameters, true);
        }

        // True keeps the job running until jobFinished is called, either on one of the paths above
        // or by the subscriber.
        return true;
    }

    private void sendLearningAction(TrackingEvent requestBody, JobParameters jobParameters) {
        ServiceLocator.reminderService.sendReminder(requestBody).b(c.a.i.a_2.b())
                .a(b_2.a())
                .a(new LearningActionsSendSubscriber(this, jobParameters));
    }

    @Override
    public boolean onStopJob(final JobParameters jobparameters) {
        if (subscription != null) {
            subscription.disposeAll();
        }
        // True asks JobScheduler to reschedule the stopped job.
        return true;
    }
}
