/*
 * Builds TrackingEvent objects for user actions such as search clicks, tunes, recording schedules,
 * playback starts and the recommendations choice. sendIntent hands each one to
 * LearningActionsIntentService as an Intent extra. Most report methods set a catalog identifier, a
 * catalog domain ("TV", "VOD" or "UNIVERSAL") and an action name. The opt-in report sets only the
 * action. enqueueRequest is a separate path: it puts the string from gson.a into a
 * PersistableBundle and schedules a persisted JobScheduler job for LearningActionsJobService, with
 * a job id taken from the static counter.
 */
package com.dorvovex.tv.tracking.playback;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import b.d.c.p;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.tracking.model.TrackingEvent;
import com.dorvovex.tv.util.learningactions.service.LearningActionsIntentService;
import com.dorvovex.tv.util.learningactions.service.LearningActionsJobService;

public class LearningActionsReporter {
    /**
     * Incremented only in enqueueRequest and not persisted. It is first raised to the highest id a
     * pending job holds, so a new job never replaces one kept from an earlier process.
     */
    private static int jobCounter;

    /**
     * Uses the same action name as reportClickedOnVodSearch. Only the "TV" domain tells the two
     * apart.
     */
    public static void reportClickedOnSearch(Broadcast broadcast, String searchTerm, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(broadcast.getId());
        trackingEvent.setSearchItem(searchTerm);
        trackingEvent.setCatalogDomain("TV");
        trackingEvent.setUserAction("ClickedOnSearch");
        sendIntent(trackingEvent,context);
    }

    /**
     * tuneTime is in milliseconds, as stamped by PlaybackTracker.resume, and is sent as whole
     * seconds with the remainder truncated. For example, 12345678 ms becomes "12345".
     */
    static void reportTune(String channelId, long tuneTime, Context context) {

        long timestamp = tuneTime / 1000L;
        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(channelId);
        trackingEvent.setTuneTimestamp(  String.valueOf( timestamp ));
        trackingEvent.setCatalogDomain("TV");
        trackingEvent.setUserAction("Tune");
        sendIntent(trackingEvent,context);
    }

    public static void reportScheduleRecording(String channelId, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(channelId);
        trackingEvent.setCatalogDomain("TV");
        trackingEvent.setUserAction("ScheduleRecording");
        sendIntent(trackingEvent,context);
    }


    /**
     * Sends no catalog identifier or domain, only one of two action names chosen by the flag.
     */
    public static void reportRecommendationsOptIn(boolean optIn, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setUserAction(optIn ? "RecommendationsOptIn" : "RecommendationsOptOut" );
        sendIntent(trackingEvent,context);
    }



    public static void reportClickedOnSearchChannel(Broadcast broadcast, String searchTerm, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(broadcast.getId());
        trackingEvent.setSearchItem(searchTerm);
        trackingEvent.setCatalogDomain("TV");
        trackingEvent.setUserAction("ClickedOnSearchChannel");
        sendIntent(  trackingEvent ,context);
    }

    private static void sendIntent(TrackingEvent trackingEvent, Context context) {
        // This putExtra overload takes the event object itself, so TrackingEvent must be
        // Serializable or Parcelable for the call to compile.
        Intent intent = new Intent ( context, LearningActionsIntentService.class );
        intent.putExtra("key_request_body", trackingEvent);
        context.startService(intent);
    }

    /**
     * The channel id is used as the catalog identifier, the same way as in reportScheduleRecording
     * and reportScheduleSeries.
     */
    public static void reportScheduleSeason(String channelId, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(channelId);
        trackingEvent.setCatalogDomain("TV");
        trackingEvent.setUserAction("ScheduleSeason");
        sendIntent(trackingEvent,context);
    }

    /**
     * Participant and series search clicks use the "UNIVERSAL" domain instead of "TV".
     */
    public static void reportClickedOnSearchParticipant(Broadcast broadcast, String searchTerm, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(broadcast.getId());
        trackingEvent.setSearchItem(searchTerm);
        trackingEvent.setCatalogDomain("UNIVERSAL");
        trackingEvent.setUserAction("ClickedOnSearchParticipant");
        sendIntent(trackingEvent,context);
    }

    public static void reportScheduleSeries(String channelId, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(channelId);
        trackingEvent.setCatalogDomain("TV");
        trackingEvent.setUserAction("ScheduleSeries");
        sendIntent(trackingEvent,context);
    }

    public static void reportClickedOnSearchSeries(Broadcast broadcast, String  searchTerm, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(broadcast.getId());
        trackingEvent.setSearchItem(searchTerm);
        trackingEvent.setCatalogDomain("UNIVERSAL");
        trackingEvent.setUserAction("ClickedOnSearchSeries");
        sendIntent(trackingEvent,context);
    }

    /**
     * Called by PlaybackTracker.update for domain 10 once more than ten minutes of playback have
     * built up. The asset id is passed in as channelId.
     */
    static void reportWatchRecordingStart(String channelId, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(channelId);
        trackingEvent.setCatalogDomain("TV");
        trackingEvent.setUserAction("WatchRecordingStart");
        sendIntent(trackingEvent,context);
    }

    public static void reportClickedOnVodSearch(Broadcast broadcast, String searchTerm, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(broadcast.getId());
        trackingEvent.setSearchItem(searchTerm);
        trackingEvent.setCatalogDomain("VOD");
        trackingEvent.setUserAction("ClickedOnSearch");
        sendIntent(trackingEvent,context);
    }

    /**
     * Called by PlaybackTracker for domain 2 when the live state is 0 (not live).
     */
    static void reportWatchReplayStart(String channelId, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(channelId);
        trackingEvent.setCatalogDomain("TV");
        trackingEvent.setUserAction("WatchReplayStart");
        sendIntent(trackingEvent,context);
    }

    /**
     * Called by PlaybackTracker for domain 1. The action name is upper-cased as "WatchVODStart",
     * and the domain is "VOD".
     */
    static void reportWatchVodStart(String channelId, Context context) {

        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setCatalogIdentifier(channelId);
        trackingEvent.setCatalogDomain("VOD");
        trackingEvent.setUserAction("WatchVODStart");
        sendIntent(trackingEvent,context);
    }


    /**
     * Uses the same "key_request_body" key as sendIntent, but stores a string in a
     * PersistableBundle rather than the event object.
     */
    public static void enqueueRequest(TrackingEvent trackingEvent, Context context) {
        p gson = new p();

        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("key_request_body", gson.a(trackingEvent));

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            // For example, with the counter at 2 and pending job ids 3 and 7, the counter becomes
            // 7 and the new job gets id 8. If the scheduler is null, this step is skipped.
            for (JobInfo pending : scheduler.getAllPendingJobs()) {
                jobCounter = Math.max(jobCounter, pending.getId());
            }
        }
        // A persisted job survives device reboots, which is why ids from older pending jobs must
        // be avoided. The job waits at least 1000 ms and needs any network connection.
        JobInfo jobInfo = new JobInfo.Builder(++jobCounter,
                new ComponentName(context, LearningActionsJobService.class))
                .setMinimumLatency(1000L)
                .setExtras(bundle)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .build();

        // With no scheduler the job is built but never scheduled, though the counter has still
        // advanced.
        if (scheduler != null) {
            scheduler.schedule(jobInfo);
        }
    }
}
