/*
 * Takes a TrackingEvent from an Intent and hands it to LearningActionsReporter.enqueueRequest,
 * with this service as context.
 */
package com.dorvovex.tv.util.learningactions.service;

import android.app.IntentService;
import android.content.Intent;

import com.dorvovex.tv.tracking.model.TrackingEvent;
import com.dorvovex.tv.tracking.playback.LearningActionsReporter;

public class LearningActionsIntentService extends IntentService {

    public LearningActionsIntentService() {
        super("LearningActionsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extra is null when key_request_body is absent, and that null is passed on unchanged.
        TrackingEvent requestBody = (TrackingEvent) intent.getSerializableExtra("key_request_body");
        LearningActionsReporter.enqueueRequest(requestBody, LearningActionsIntentService.this);
    }
}
