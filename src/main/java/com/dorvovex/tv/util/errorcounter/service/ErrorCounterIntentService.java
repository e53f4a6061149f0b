/*
 * Takes an error report handed over by Intent extras and passes it to ErrorReporter to be
 * scheduled as a job.
 */
package com.dorvovex.tv.util.errorcounter.service;

import android.app.IntentService;
import android.content.Intent;

import com.dorvovex.tv.diagnostics.model.ErrorStatus;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorInfo;

public class ErrorCounterIntentService extends IntentService {

    public ErrorCounterIntentService() {
        super("ErrorCounterIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getSerializableExtra returns null when a key is missing, so either value can reach
        // scheduleErrorJob as null.
        ErrorInfo errorInfo = (ErrorInfo) intent.getSerializableExtra("key_error_info");

        ErrorStatus errorCounter = (ErrorStatus) intent.getSerializableExtra("key_error_counter");

        ErrorReporter.init(ErrorCounterIntentService.this);
        ErrorReporter.getInstance().scheduleErrorJob(errorInfo, errorCounter);
    }
}
