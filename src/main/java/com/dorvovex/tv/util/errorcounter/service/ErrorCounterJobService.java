/*
 * Runs a scheduled error-report job in two stages. It rebuilds ErrorStatus and ErrorInfo from JSON
 * job extras and builds TechnicalCounters through ErrorCounterCombiner, and ErrorCounterSubscriber
 * gets the result. The counters are then sent through deviceService, and
 * ErrorCounterSendSubscriber decides whether to reschedule. Both subscribers add their handles to
 * the shared subscription list, which onStopJob disposes.
 */
package com.dorvovex.tv.util.errorcounter.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import com.google.gson.Gson;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.diagnostics.model.ErrorStatus;
import com.dorvovex.tv.diagnostics.model.TechnicalCounters;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.errors.model.ErrorInfo;

public class ErrorCounterJobService extends JobService {

    static final String TAG = ErrorCounterJobService.class.getName();

    DisposableList subscription = new DisposableList();

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        ErrorStatus errorCounter = null;
        ErrorInfo errorInfo = null;
        // Both extras are required; if either is missing or the extras are empty, the else branch
        // finishes the job with a reschedule requested.
        if(jobParameters != null && !jobParameters.getExtras().isEmpty()) {
            PersistableBundle bundle = jobParameters.getExtras();
            Gson gson = new Gson();
            if(bundle.containsKey("key_error_counter")) {
                errorCounter = gson.fromJson(bundle.getString("key_error_counter"), ErrorStatus.class);
            }

            if(bundle.containsKey("key_error_info")) {
                errorInfo = gson.fromJson(bundle.getString("key_error_info"), ErrorInfo.class);
            }
        }

        if(errorCounter != null && errorInfo != null) {
            try {
                // When AppPreferences holds a user service, it is wrapped with k.b and used
                // instead of contentManager.getSubscription().
                k.a(
                        AppPreferences.getInstance().getUserService() != null ? k.b(AppPreferences.getInstance().getUserService()) : ServiceLocator.contentManager.getSubscription(),
                        ServiceLocator.contentManager.getAccountInfo(),
                        ServiceLocator.authManager.observeWatchlist(),
                        new ErrorCounterCombiner(this,errorInfo,errorCounter)
                ).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new ErrorCounterSubscriber(this, jobParameters));
            }
            catch (Exception ex) {
                Logger.log(TAG, "exception during technicalCounters creation", ex);
                jobFinished(jobParameters,true);
            }
        } else {
            Logger.log(TAG, "errorCounter is null delay sending error");
            jobFinished(jobParameters,true);
        }

        // True tells JobScheduler the work goes on asynchronously, so every path must end in
        // jobFinished, either here or in a subscriber.
        return true;
    }

    final void sendErrorCounter(TechnicalCounters technicalCounters, JobParameters jobParameters) {
        ServiceLocator.deviceService.sendAction(technicalCounters).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new ErrorCounterSendSubscriber(this,jobParameters));
    }

    @Override
    public boolean onStopJob(final JobParameters jobparameters) {
        subscription.disposeAll();
        // Returning true asks JobScheduler to reschedule the stopped job.
        return true;
    }
}
