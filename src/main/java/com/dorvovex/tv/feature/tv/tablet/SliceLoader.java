/*
 * Turns a channel list into a source of guide data for one day offset, carrying the offsets and
 * the reload flag that SliceBuilder reads.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.session.ItemKey;
import com.dorvovex.tv.epg.timeline.BroadcastRange;
import com.dorvovex.tv.epg.timeline.EpgData;

import java.util.List;

class SliceLoader implements c.a.d.j<List<Channel>, c.a.n<EpgData>> {
    final TabletGuidePresenter owner;
    final int dayOffset;
    final long timestamp;
    final int startOffset;
    final int endOffset;
    final boolean forceReload;

    SliceLoader(TabletGuidePresenter owner, int dayOffset, long timestamp, int startOffset, int endOffset, boolean forceReload) {
        this.owner = owner;
        this.dayOffset = dayOffset;
        this.timestamp = timestamp;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.forceReload = forceReload;
    }

    @Override
    public c.a.n<EpgData> apply(List<Channel> channels) throws Exception {
        // If the request for this day offset is marked as disposed, the result holds null entries
        // and an all-zero range, and no page is built.
        if (owner.timeRequests.isDisposedAt(dayOffset)) {
            return c.a.k.b(new EpgData(null, new BroadcastRange(0, 0, 0, 0)));
        }
        c.a.n<List<ItemKey>> wrapperFrames = owner.buildGuidePage(channels, timestamp, startOffset, endOffset, dayOffset);
        // The page rows, owner.getNowPlaying() and the subscription go to c.a.k.a along with a
        // SliceBuilder, whose a method builds the EpgData from those three values.
        return c.a.k.a(
                wrapperFrames,
                owner.getNowPlaying(),
                ServiceLocator.contentManager.getSubscription(),
                new SliceBuilder(this, channels));
    }
}
