/*
 * Builds the guide data for one day slice from channel rows, the current features and the
 * subscription. Rows inside a window around the visible range are recomputed from the presenter's
 * service and title caches and saved by row index in broadcastsByChannel. Rows outside the window
 * reuse the saved map, so scrolling rebuilds only nearby rows. The result pairs these per-row maps
 * with a range that holds the time window and the row window.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.model.channel.Availability;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;
import com.dorvovex.tv.epg.timeline.BroadcastRange;
import com.dorvovex.tv.epg.timeline.EpgData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SliceBuilder implements c.a.d.e_2<List<ItemKey>, Features, Subscription, EpgData> {
    final SliceLoader parent;
    final List channels;

    SliceBuilder(SliceLoader parent, List channels) {
        this.parent = parent;
        this.channels = channels;
    }

    @Override
    public EpgData a(List<ItemKey> wrapperFrames, Features features, Subscription subscription) throws Exception {
        List<Map<Long, ChannelEntry>> entries = new ArrayList<>();
        int index = 0;
        // The window reaches five rows beyond each side of the visible range, clamped to the list.
        // For example, startOffset 3, endOffset 10 and 12 rows give start 0 and an exclusive end
        // of 12.
        int effectiveStart = Math.max(parent.startOffset - 5, 0);
        int effectiveEnd = Math.min(parent.endOffset + 5, wrapperFrames.size());
        for (ItemKey wrapper : wrapperFrames) {
            Map<Long, ChannelEntry> broadcastEntries = new HashMap<>();
            if (parent.forceReload || (index >= effectiveStart && index < effectiveEnd)) {
                for (ChannelEntry entry : wrapper.getItems()) {
                    BroadcastEvent be = new BroadcastEvent();
                    // Entries with no cached event keep a new, empty BroadcastEvent for the status
                    // and recording lookups.
                    if (parent.owner.serviceCache.containsKey(entry.getId())) {
                        be = parent.owner.serviceCache.get(entry.getId());
                    }
                    entry.setState(RecordingAvailability.getStatus(entry.getStartMillis(), entry.getEndMillis(), wrapper.getItem(), features, be));
                    entry.setRecording(RecordingItemMapper2.buildEpisodeItem(
                            be,
                            parent.owner.epgCache,
                            channels
                    ));
                    Availability timeShift = wrapper.getItem().getOttTimeShift();
                    // Time-shift length is the smaller of the subscription's limit and the
                    // channel's limit, set only when the channel's availability state equals 1.
                    // The replay length below follows the same rule.
                    if (timeShift != null && timeShift.getState() == 1) {
                        entry.setTimeShiftDuration(Math.min(subscription.getFeatures().getTimeshiftDuration(), timeShift.getDuration()));
                    }
                    Availability replayTv = wrapper.getItem().getOttReplayTv();
                    if (replayTv != null && replayTv.getState() == 1) {
                        entry.setReplayDuration(Math.min(subscription.getFeatures().getReplayTvDuration(), replayTv.getDuration()));
                    }
                    // Entries are keyed by start time, so when two entries share a start, only the
                    // later one is kept.
                    broadcastEntries.put(entry.getStartMillis(), entry);
                }

                // A forced reload recomputes every row but leaves the saved rows untouched.
                if (!parent.forceReload && parent.owner.broadcastsByChannel != null) {
                    parent.owner.broadcastsByChannel.put(index, broadcastEntries);
                }
            } else if (parent.owner.broadcastsByChannel != null) {
                // When no row is saved, the empty map stays, so that row shows no entries.
                Map<Long, ChannelEntry> entriesRow = parent.owner.broadcastsByChannel.get(index);
                if (entriesRow != null) {
                    broadcastEntries = entriesRow;
                }
            }
            entries.add(broadcastEntries);
            index++;
        }
        BroadcastRange range = new BroadcastRange(
                parent.owner.timeWindow.getStartTime(),
                parent.owner.timeWindow.getEndTime(),
                effectiveStart,
                effectiveEnd
        );
        return new EpgData(entries, range);
    }
}
