/*
 * Picks one finished event from a schedule and combines it with the device map and the event's
 * channel through RecordingCacheWriter, passing itself so the writer can reach the fetch mapper.
 */
package com.dorvovex.tv.app;

import c.a.d.j;
import c.a.k;

import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.recording.RecordingListItem;

class RecordingSelector implements j<RecordingSchedule, k<RecordingListItem>> {

    final RecordingFetchMapper fetchMapper;

    RecordingSelector(RecordingFetchMapper fetchMapper) {
        this.fetchMapper = fetchMapper;
    }

    @Override
    public k<RecordingListItem> apply(RecordingSchedule recordingSchedule)
            throws Exception {
        // An empty RecordingListItem is the default. When no event matches, the chain continues
        // with it and uses its channel id.
        BroadcastEvent recording = new RecordingListItem();

        for (BroadcastEvent rec : recordingSchedule.getEvents()) {
            // A match must be finished, have the fetch mapper's channelId as its episode number
            // and share the scheduled recording's season. A match on the scheduled recording's
            // channel ends the search; otherwise the last match is kept.
            if (rec.isFinished()
                    && rec.getEpisodeNumber() == this.fetchMapper.channelId
                    && rec.getSeasonNumber() == fetchMapper.recording.getSeasonNumber()) {

                if (rec.getChannelId() == fetchMapper.recording.getChannelId()) {
                    recording = rec;
                    break;
                } else {
                    recording = rec;
                }
            }
        }

        return k.a(k.b(recording),
                ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.channelManager.getChannel(recording.getChannelId()),
                new RecordingCacheWriter(this));
    }
}
