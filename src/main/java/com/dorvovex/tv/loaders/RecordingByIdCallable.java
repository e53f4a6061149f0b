/*
 * Loader that answers a lookup by reading the RecordingSchedule with recordingId from the owner's
 * recording DAO; RecordingListLoader.getRecordingById passes it to load with expire false.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.recording.model.RecordingSchedule;

class RecordingByIdCallable implements Loader<RecordingSchedule> {
    final RecordingListLoader owner;
    final String recordingId;
    RecordingByIdCallable(RecordingListLoader owner, String recordingId) {
        this.owner = owner;
        this.recordingId = recordingId;
    }
    @Override
    public RecordingSchedule run() {
        return owner.contextProvider.getRecordingDao().getRecording(recordingId);
    }
}
