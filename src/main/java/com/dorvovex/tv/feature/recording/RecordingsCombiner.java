/*
 * Joins schedules, localized titles, channels and the subscription into one sorted list of
 * series-level Recording entries, one entry per schedule.
 */
package com.dorvovex.tv.feature.recording;

import c.a.d.f_2;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.recording.model.RecordingSchedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class RecordingsCombiner implements f_2<List<RecordingSchedule>, Map<String, LocalizedTitle>, List<Channel>, Subscription, List<Recording>> {
    final RecordingPresenter owner;

    RecordingsCombiner(RecordingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public List<Recording> a(List<RecordingSchedule> recordingSchedules, Map<String, LocalizedTitle> localizedTitleMap, List<Channel> channels, Subscription subscription) throws Exception {
        List<Recording> recordings = new ArrayList<>();
        for (RecordingSchedule recordingSchedule : recordingSchedules) {
            if (recordingSchedule.getEvents() != null) {
                // Sorts the schedule's own event list in place before the item is built. Both the
                // mapper and any later reader of that schedule therefore see the events in natural
                // order. A null event list is left alone.
                Collections.sort(recordingSchedule.getEvents());
            }
            Recording scheduleItem = RecordingItemMapper2.buildSeriesItem(recordingSchedule, localizedTitleMap, channels);
            recordings.add(scheduleItem);
        }
        // The result follows Recording's natural ordering, not the order in which the schedules
        // arrived.
        Collections.sort(recordings);
        return recordings;
    }

}
