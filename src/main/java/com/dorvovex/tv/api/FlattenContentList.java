/*
 * Flattens the events of all given RecordingSchedules into one new list. It keeps schedule order,
 * and event order within each schedule, and leaves out every event whose isFinished() is true. An
 * empty input gives an empty result.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import java.util.ArrayList;
import java.util.List;

class FlattenContentList implements j<List<RecordingSchedule>, List<BroadcastEvent>> {
    final RecordingManager repository;

    FlattenContentList(RecordingManager repository) {
        this.repository = repository;
    }

    @Override
    public List<BroadcastEvent> apply(List<RecordingSchedule> remoteRecordings) throws Exception {
        List<BroadcastEvent> content = new ArrayList<>();
        for (RecordingSchedule schedule : remoteRecordings) {
            for (BroadcastEvent event : schedule.getEvents()) {
                if (!event.isFinished()) {
                    content.add(event);
                }
            }
        }
        return content;
    }
}
