/*
 * Receives the result of sending a learning action and ends the job, deciding whether JobScheduler
 * retries it.
 */
package com.dorvovex.tv.util.learningactions.service;

import android.app.job.JobParameters;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.util.Logger;

import g.p;

class LearningActionsSendSubscriber implements o<p<Void>> {

    final JobParameters jobParameters;
    final LearningActionsJobService jobService;

    LearningActionsSendSubscriber(LearningActionsJobService jobService, JobParameters jobParameters) {
        this.jobService = jobService;
        this.jobParameters = jobParameters;
    }

    @Override
    public void A() {

    }

    @Override
    public void a(b_2 d) {
        // Adding d to the job's subscription list lets onStopJob dispose it.
        this.jobService.subscription.add(d);
    }

    @Override
    public void a(p<Void> voidResponse) {
        Logger.log(LearningActionsJobService.TAG, "learning action send success");
        boolean reschedule = true;

        // Values below 500 end the job for good, for example 200 or 400, while 500 or 503 keep
        // reschedule true.
        if (voidResponse.b() < 500) {
            //success or client error(all other then 5xx)
            reschedule = false;
        }

        this.jobService.jobFinished(this.jobParameters, reschedule);
    }

    @Override
    public void a(Throwable e) {
        Logger.log(LearningActionsJobService.TAG, "learning action send error", e);
        // A thrown error always ends the job with a retry requested.
        jobService.jobFinished(jobParameters, true);
    }
}
