/*
 * Answers recording questions against a RecordingSchedule and loads recording details through a
 * cache. The status checks read series entries by channel and season entries by number and by
 * reference ignoring case, comparing their actions with 3 and 1. getChannelRecordingState feeds
 * both isRecordingBlocked and isRecordingAllowed. loadRecording either emits a cached item or runs
 * RecordingFetchMapper, RecordingSelector and RecordingCacheWriter, which fill the same cache.
 */
package com.dorvovex.tv.app;

import c.a.k;
import c.a.o;

import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.recording.model.SeasonEntry;
import com.dorvovex.tv.recording.model.SeriesEntry;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.recording.RecordingListItem;

public class RecordingStatus {

    // Returns the action (3 or 1) of the first series entry for the channel that has one, otherwise 0
    public static int getChannelRecordingState(int channelId, RecordingSchedule recordingSchedule) {
        if (recordingSchedule == null ||
                recordingSchedule.getSeries() == null ||
                recordingSchedule.getSeries().size() <= 0) {
            return 0;
        }
        // A matching entry with any other action does not stop the loop, so a later entry for the
        // same channel can still decide the result.
        for (SeriesEntry series : recordingSchedule.getSeries()) {
            if (series.getChannelId() == channelId) {
                if (series.getAction() == 3)
                    return 3;
                else if (series.getAction() == 1)
                    return 1;
            }
        }
        return 0;
    }

    public static void loadRecording(o<RecordingListItem> observer, int channelId, a.b.h.i.r<RecordingListItem> cache, RecordingListItem scheduledRecording) {
        k<RecordingListItem> observable;
        // cache.c and cache.b are called with channelId, the key RecordingCacheWriter writes, so
        // the fetch chain runs only when that check fails.
        if (cache.c(channelId) >= 0) {
            observable = k.b(cache.b(channelId));
        } else {
            observable = ServiceLocator.recordingManager.getRecordingDetails(scheduledRecording.getContainerId())
                    .a(new RecordingFetchMapper(channelId, scheduledRecording, cache));
        }
        observable.b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(observer);
    }

    /**
     * True when the schedule holds an event on the channel with the given start and end. A null
     * schedule matches nothing.
     */
    public static boolean matchesRecordingStatus(int channelId, long startMillis, long endMillis,
                                                 RecordingSchedule recordingSchedule) {
        // Channel, start and end must all match exactly. A null events list also yields false.
        if (recordingSchedule != null && recordingSchedule.getEvents() != null) {
            for (BroadcastEvent event : recordingSchedule.getEvents()) {
                if (event.getChannelId() == channelId && event.getStartMillis() == startMillis
                        && event.getEndMillis() == endMillis) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isRecordingBlocked(int channelId, int seasonNumber, String seasonId,
                                             RecordingSchedule recordingSchedule) {
        // Channel state 3 blocks regardless of season; otherwise the season entry decides.
        // Example: channel state 1, season entry (2, "S2", action 3), with seasonNumber 2 and
        // seasonId "s2", gives true because references are compared ignoring case.
        boolean isRecordingChannelBlocked = getChannelRecordingState(channelId, recordingSchedule) == 3;

        if (!isRecordingChannelBlocked) {
            isRecordingChannelBlocked = isSeasonBlocked(seasonNumber, seasonId, recordingSchedule);
        }
        return isRecordingChannelBlocked;
    }

    private static boolean isSeasonBlocked(int seasonNumber, String seasonId,
                                           RecordingSchedule recordingSchedule) {

        // With no season id, no season entry can match, so only the channel state can block.
        if (seasonId == null) {
            return false;
        }

        if (recordingSchedule != null && recordingSchedule.getSeasons() != null) {
            if (recordingSchedule.getSeasons().size() > 0) {
                for (SeasonEntry season : recordingSchedule.getSeasons()) {
                    if (season.getSeasonNumber() == seasonNumber) {
                        if (season.getReference() != null &&
                                season.getReference().equalsIgnoreCase(seasonId)) {
                            if (season.getAction() == 3) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when recording is blocked. Channel state 3 blocks unless the season has action
     * 1. State 1 and the no-state case both block only when the season has action 3, so handled
     * leads to the same check either way. Example: state 3 with season entry (2, "s2", action 1)
     * returns false.
     */
    public static boolean isRecordingAllowed(int channelId,
                                             int seasonNumber,
                                             String seasonId,
                                             RecordingSchedule recordingSchedule) {

        boolean isRecordingChannelBlocked = false;

        int recordingState = getChannelRecordingState(channelId, recordingSchedule);

        boolean handled = true;
        if (recordingState == 3) {
            isRecordingChannelBlocked = !isSeasonAllowed(seasonNumber, seasonId, recordingSchedule);
        } else if (recordingState == 1) {
            isRecordingChannelBlocked = isSeasonBlocked(seasonNumber, seasonId, recordingSchedule);
        } else {
            handled = false;
        }

        if (!handled) {
            isRecordingChannelBlocked = isSeasonBlocked(seasonNumber, seasonId, recordingSchedule);
        }

        return isRecordingChannelBlocked;
    }

    private static boolean isSeasonAllowed(int seasonNumber, String seasonId,
                                           RecordingSchedule recordingSchedule) {

        // A null season id never counts as allowed, so a channel in state 3 is then reported as
        // blocked.
        if (seasonId == null) {
            return false;
        }

        if (recordingSchedule != null && recordingSchedule.getSeasons() != null) {
            if (recordingSchedule.getSeasons().size() > 0) {
                for (SeasonEntry season : recordingSchedule.getSeasons()) {
                    if (season.getSeasonNumber() == seasonNumber) {
                        if (season.getReference() != null &&
                                season.getReference().equalsIgnoreCase(seasonId)) {
                            if (season.getAction() == 1) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
