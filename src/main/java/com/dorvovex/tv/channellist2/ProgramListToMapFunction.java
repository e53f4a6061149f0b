/*
 * Flattens recording schedules into one map from broadcast id to event, the shape
 * ProgramMapConsumer stores as cachedEntries for ChannelEnricher lookups.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ProgramListToMapFunction implements Function<List<RecordingSchedule>, Map<String, BroadcastEvent>> {
    final ChannelGuidePresenter presenter;

    ProgramListToMapFunction(ChannelGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Map<String, BroadcastEvent> apply(List<RecordingSchedule> recordingSchedules) throws Exception {
        Map<String, BroadcastEvent> programMap = new HashMap<>();
        for (RecordingSchedule recordingSchedule : recordingSchedules) {
            for (BroadcastEvent xBoardEntry : recordingSchedule.getEvents()) {
                // Schedules and their events are scanned in order, so a duplicate id keeps the
                // event seen last; an empty list gives an empty map.
                programMap.put(xBoardEntry.getBroadcastId(), xBoardEntry);
            }
        }
        return programMap;
    }
}
