/*
 * Returns the first RecordingSchedule whose global series id, written as a decimal string, equals
 * key. A null or blank key, or no match, returns a new RecordingSchedule() instead of null.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.util.StringUtils;
import java.util.List;

class FindBySeriesId implements j<List<RecordingSchedule>, RecordingSchedule> {
    final String key;
    final RecordingManager repository;

    FindBySeriesId(RecordingManager repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public RecordingSchedule apply(List<RecordingSchedule> remoteRecordings) throws Exception {
        if (!StringUtils.isNullOrBlank(this.key)) {
            for (RecordingSchedule schedule : remoteRecordings) {
                // A series id of 0 is never matched; key "42" matches id 42L, but "042" does not.
                if (schedule.getGlobalSeriesId() != 0L) {
                    String key = String.valueOf(schedule.getGlobalSeriesId());
                    if (this.key.equals(key)) {
                        return schedule;
                    }
                }
            }
        }
        return new RecordingSchedule();
    }
}
