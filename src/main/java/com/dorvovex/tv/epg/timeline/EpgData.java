/*
 * Pairs the per-row broadcast maps with the time range they cover, holding the caller's list and
 * range as given rather than copies.
 */
package com.dorvovex.tv.epg.timeline;

import com.dorvovex.tv.session.ChannelEntry;

import java.util.List;
import java.util.Map;

public class EpgData
{
    private final List<Map<Long, ChannelEntry>> broadcasts;
    private final BroadcastRange timeline;

    public EpgData(List<Map<Long, ChannelEntry>> broadcasts, BroadcastRange timeline)
    {
        this.broadcasts = broadcasts;
        this.timeline = timeline;
    }

    public List<Map<Long, ChannelEntry>> getBroadcasts()
    {
        return broadcasts;
    }

    public BroadcastRange getTimeline()
    {
        return timeline;
    }
}
