/*
 * Reads one RecordingSchedule for the captured channelId through the recording DAO, which it
 * reaches via the owning RecordingListLoader's contextProvider; the id is fixed when the task is
 * built.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.recording.model.RecordingSchedule;

class ChannelFetchTask implements Loader<RecordingSchedule> {

    final RecordingListLoader loader;
    final String channelId;

    ChannelFetchTask(RecordingListLoader loader, String channelId) {
        this.loader = loader;
        this.channelId = channelId;
    }

    @Override
    public RecordingSchedule run() {
        return loader.contextProvider.getRecordingDao().getRecording(channelId);
    }
}
