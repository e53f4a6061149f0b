/*
 * Receives the TechnicalCounters built by ErrorCounterCombiner and hands them to
 * ErrorCounterJobService.sendErrorCounter, which starts the second stage of the job.
 */
package com.dorvovex.tv.util.errorcounter.service;

import android.app.job.JobParameters;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.diagnostics.model.TechnicalCounters;
import com.dorvovex.tv.util.Logger;

class ErrorCounterSubscriber implements o<TechnicalCounters> {

    final JobParameters jobParameters;
    final ErrorCounterJobService jobService;

    ErrorCounterSubscriber(ErrorCounterJobService jobService, JobParameters jobParameters) {
        this.jobService = jobService;
        this.jobParameters = jobParameters;
    }

    @Override
    public void A() {

    }

    @Override
    public void a(b_2 d) {
        this.jobService.subscription.add(d);
    }

    @Override
    public void a(TechnicalCounters tc) {
        // The job is not finished here; ErrorCounterSendSubscriber calls jobFinished once the send
        // completes.
        this.jobService.sendErrorCounter(tc, this.jobParameters);
    }

    @Override
    public void a(Throwable e) {
        Logger.log(ErrorCounterJobService.TAG, "Error in creation technicalCounters, delay send error", e);
        // A failure while building the counters finishes the job with a reschedule requested.
        jobService.jobFinished(jobParameters, true);
    }
}
