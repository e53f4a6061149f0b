/*
 * Looks up one RecordingSchedule by broadcast id through the recording DAO of the owning
 * RecordingListLoader; the value held in channelId is what gets passed as that broadcast id.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.recording.model.RecordingSchedule;

class ChannelLookupTask implements Loader<RecordingSchedule> {

    final RecordingListLoader loader;
    final String channelId;

    ChannelLookupTask(RecordingListLoader loader, String channelId) {
        this.loader = loader;
        this.channelId = channelId;
    }

    @Override
    public RecordingSchedule run() {
        return loader.contextProvider.getRecordingDao().getRecordingByBroadcastId(channelId);
    }
}
