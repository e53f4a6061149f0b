/*
 * Second step of the recording chain. For the schedule returned by getRecordingDetails, it fetches
 * recordings by the schedule's global series id and hands them to a RecordingSelector holding this
 * mapper. Its three fields are the state read further down the chain by the selector and the cache
 * writer.
 */
package com.dorvovex.tv.app;

import c.a.d.j;
import c.a.k;

import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.recording.RecordingListItem;

final class RecordingFetchMapper implements j<RecordingSchedule, k<RecordingListItem>> {

    /**
     * This value is the cache key, and in RecordingSelector it is also the episode number that
     * events are matched against.
     */
    final int channelId;
    final RecordingListItem recording;
    final a.b.h.i.r<RecordingListItem> cache;

    RecordingFetchMapper(int channelId, RecordingListItem recording, a.b.h.i.r<RecordingListItem> cache) {
        this.channelId = channelId;
        this.recording = recording;
        this.cache = cache;
    }

    @Override
    public k<RecordingListItem> apply(RecordingSchedule reccrdingSchedule) throws Exception {
        return ServiceLocator.recordingManager.getRecordingByKey(String.valueOf(reccrdingSchedule.getGlobalSeriesId()))
                .a(new RecordingSelector(this));
    }
}
