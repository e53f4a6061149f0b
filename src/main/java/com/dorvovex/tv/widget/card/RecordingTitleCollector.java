/*
 * Starts loadRecording for each broadcast, and collects the recording-event broadcast ids of items
 * with domain type 10 or 100. If there is at least one such id, the per-item results go through
 * mergeTargets, which adds ratings and awards from EPG details; otherwise they are only combined.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

final class RecordingTitleCollector implements c.a.d.j<List<Broadcast>, c.a.n<List<Broadcast>>> {
    @Override
    public c.a.n<List<Broadcast>> apply(List<Broadcast> recordings) throws Exception {
        final List<c.a.k<Broadcast>> items = new ArrayList<>();
        final List<String> series = new ArrayList<>();
        for (Broadcast recording : recordings) {
            items.add(RecordingLoaders.loadRecording(recording));
            if (recording.getDomainType() == 10 || recording.getDomainType() == 100) {
                // For domain types 10 and 100, getRecordingEvent must be non-null; a null
                // broadcast id is simply skipped.
                final String id = recording.getRecordingEvent().getBroadcastId();
                if (id != null) {
                    series.add(id);
                }
            }
        }
        if (series.size() > 0) {
            return RecordingLoaders.mergeTargets(items, series);
        }
        return RecordingLoaders.combineRecordings(items);
    }
}
