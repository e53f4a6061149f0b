/*
 * Searches every BroadcastEvent of every RecordingSchedule, in list order, for the first one whose
 * broadcast id equals id. A null or blank id, or no match, yields a new BroadcastEvent rather than
 * null.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.util.StringUtils;
import java.util.List;

class FindContentById implements j<List<RecordingSchedule>, BroadcastEvent> {
    final String id;
    final RecordingManager repository;

    FindContentById(RecordingManager repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public BroadcastEvent apply(List<RecordingSchedule> remoteRecordings) throws Exception {
        if (!StringUtils.isNullOrBlank(this.id)) {
            for (RecordingSchedule schedule : remoteRecordings) {
                for (BroadcastEvent event : schedule.getEvents()) {
                    // id is the receiver of equals, so an event with a null broadcast id is
                    // skipped.
                    if (this.id.equals(event.getBroadcastId())) {
                        return event;
                    }
                }
            }
        }
        return new BroadcastEvent();
    }
}
