/*
 * Returns the RecordingSchedule list that getRecordings yields from the recording DAO of the
 * owning RecordingListLoader, which is the same query ChannelListTask runs.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import java.util.List;

class ChannelListFallbackTask implements Loader<List<RecordingSchedule>> {

    final RecordingListLoader loader;

    ChannelListFallbackTask(RecordingListLoader loader) {
        this.loader = loader;
    }

    @Override
    public List<RecordingSchedule> run() {
        return loader.contextProvider.getRecordingDao().getRecordings();
    }
}
