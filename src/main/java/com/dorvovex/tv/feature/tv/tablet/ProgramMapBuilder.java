/*
 * Flattens recording schedules into one map from broadcast id to event, which ProgramMapSetter
 * stores and SliceBuilder reads.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ProgramMapBuilder implements c.a.d.j<List<RecordingSchedule>, Map<String, BroadcastEvent>> {
    final TabletGuidePresenter owner;

    ProgramMapBuilder(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public Map<String, BroadcastEvent> apply(List<RecordingSchedule> recordingSchedules) throws Exception {
        Map<String, BroadcastEvent> serviceMap = new HashMap<>();
        for (RecordingSchedule s : recordingSchedules) {
            for (BroadcastEvent be : s.getEvents()) {
                // Events that share a broadcast id overwrite each other, so the last one in
                // schedule order wins. An empty schedule list gives an empty map.
                serviceMap.put(be.getBroadcastId(), be);
            }
        }
        return serviceMap;
    }
}
