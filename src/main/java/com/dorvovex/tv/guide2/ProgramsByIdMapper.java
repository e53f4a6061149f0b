/*
 * Flattens the events of every recording schedule into one map keyed by broadcast id, which
 * ProgramMapConsumer then stores in GuidePresenter.
 */
package com.dorvovex.tv.guide2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;

class ProgramsByIdMapper implements c.a.d.j<List<RecordingSchedule>, Map<String, BroadcastEvent>> {
    final GuidePresenter guide;

    ProgramsByIdMapper(GuidePresenter guide) {
        this.guide = guide;
    }

    @Override
    public Map<String, BroadcastEvent> apply(List<RecordingSchedule> schedules) throws Exception{
        Map<String, BroadcastEvent> programs = new HashMap<>();
        for (RecordingSchedule schedule : schedules) {
            List<BroadcastEvent> entries = schedule.getEvents();
            for (BroadcastEvent entry : entries) {
                // A broadcast id met twice keeps the last event in iteration order; an empty
                // schedule list gives an empty map.
                programs.put(entry.getBroadcastId(), entry);
            }
        }

        return programs;
    }
}
