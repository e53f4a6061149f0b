/*
 * Second step of the readState chain: it receives the ProgramInfo produced by loadById, looks up
 * its channel, and hands the channel, the ProgramInfo and the RecordingSchedule kept from
 * ContentLoader to a PlaybackInfoMapper.
 */
package com.dorvovex.tv.feature.recording.detail;

import a.b.h.i.l;

import c.a.d.j;
import c.a.n;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.feature.recording.RecordingListItem;

class ContentResolver implements j<ProgramInfo, n<l<RecordingListItem, ProgramInfo>>> {
    final RecordingSchedule source;
    final ContentLoader parent;

    ContentResolver(ContentLoader parent, RecordingSchedule source) {
        this.parent = parent;
        this.source = source;
    }

    @Override
    public n<l<RecordingListItem, ProgramInfo>> apply(ProgramInfo item) throws Exception {
        // The channel is looked up by the ProgramInfo's channel id, not by anything in the
        // schedule.
        return ServiceLocator.channelManager
                .getChannel(item.getChannelId())
                .a(new PlaybackInfoMapper(this, item));
    }
}
