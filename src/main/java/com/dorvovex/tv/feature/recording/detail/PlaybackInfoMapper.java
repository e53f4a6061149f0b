/*
 * Final step of the readState chain: it combines the schedule kept by ContentResolver, the loaded
 * channel and the ProgramInfo into one l holding a RecordingListItem and that ProgramInfo.
 */
package com.dorvovex.tv.feature.recording.detail;

import a.b.h.i.l;

import c.a.d.j;
import c.a.k;
import c.a.n;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;

import java.util.HashMap;

class PlaybackInfoMapper implements j<Channel, n<l<RecordingListItem, ProgramInfo>>> {
    final ProgramInfo item;
    final ContentResolver itemLoader;

    PlaybackInfoMapper(ContentResolver loader, ProgramInfo item) {
        itemLoader = loader;
        this.item = item;
    }

    @Override
    public n<l<RecordingListItem, ProgramInfo>> apply(Channel ch) throws Exception {
        BroadcastEvent event = new BroadcastEvent();
        // Only the schedule's first event is used, after applyEventRules runs on it; with a null
        // or empty event list, a fresh BroadcastEvent goes into the list item instead.
        if (itemLoader.source.getEvents() != null && itemLoader.source.getEvents().size() > 0) {
            event = itemLoader.source.getEvents().get(0);
            itemLoader.source.applyEventRules(event);
        }

        RecordingListItem recordingItem = RecordingItemMapper2.buildEpisodeListItem(event, new HashMap<>(), ch);
        l<RecordingListItem, ProgramInfo> result = new l<>(recordingItem, item);
        return k.b(result);
    }
}
