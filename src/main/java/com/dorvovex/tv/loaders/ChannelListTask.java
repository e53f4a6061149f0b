/*
 * Supplies the RecordingSchedule list from the recording DAO, reached through the
 * RecordingListLoader's contextProvider on each run call; the task itself holds no result.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import java.util.List;

class ChannelListTask implements Loader<List<RecordingSchedule>> {

    final RecordingListLoader loader;

    ChannelListTask(RecordingListLoader loader) {
        this.loader = loader;
    }

    @Override
    public List<RecordingSchedule> run() {
        return loader.contextProvider.getRecordingDao().getRecordings();
    }
}
