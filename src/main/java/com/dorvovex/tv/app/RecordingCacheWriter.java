/*
 * Last step of the lookup chain started by RecordingStatus.loadRecording. It turns the chosen
 * event, the device map and the event's channel into a RecordingListItem. It then writes that item
 * into the cache owned by the RecordingFetchMapper, reached through the selector.
 */
package com.dorvovex.tv.app;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;
import com.dorvovex.tv.feature.recording.RecordingListItem;

import java.util.Map;

class RecordingCacheWriter implements c.a.d.e_2<BroadcastEvent, Map<String, LocalizedTitle>, Channel, RecordingListItem> {

    final RecordingSelector selector;

    RecordingCacheWriter(RecordingSelector selector) {
        this.selector = selector;
    }

    @Override
    public RecordingListItem a(BroadcastEvent event, Map<String, LocalizedTitle> map, Channel channel)
            throws Exception {
        RecordingListItem recording = RecordingItemMapper2.buildEpisodeListItem(event, map, channel);
        RecordingFetchMapper localFetchRecordingMapper = selector.fetchMapper;
        // The key is the fetch mapper's channelId, the same key loadRecording checks first, so a
        // later call with that key skips getRecordingDetails.
        localFetchRecordingMapper.cache.c(localFetchRecordingMapper.channelId, recording);
        return recording;
    }
}
