/*
 * Returns the first BroadcastEvent whose broadcast id appears in ids. When ids is null or empty,
 * or nothing matches, it returns a new BroadcastEvent.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import java.util.List;

class FindContentByIds implements j<List<BroadcastEvent>, BroadcastEvent> {
    final List ids;
    final RecordingManager repository;

    FindContentByIds(RecordingManager repository, List ids) {
        this.repository = repository;
        this.ids = ids;
    }

    @Override
    public BroadcastEvent apply(List<BroadcastEvent> remoteRecordings) throws Exception {
        List list = this.ids;
        if (list != null && !list.isEmpty()) {
            // Events drive the outer loop, so event order decides the winner: ids [B, A] checked
            // against events [A, B] returns A.
            for (BroadcastEvent event : remoteRecordings) {
                for (String id : (List<String>) this.ids) {
                    if (id.equals(event.getBroadcastId())) {
                        return event;
                    }
                }
            }
        }
        return new BroadcastEvent();
    }
}
