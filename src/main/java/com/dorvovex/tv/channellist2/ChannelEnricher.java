/*
 * Fills in every broadcast of a page of channel rows using the account features: recording state,
 * replay start, encryption flag and recording item. It reads the presenter's cachedEntries and
 * cachedDetails through the fetch mapper. When no cached event matches a broadcast, an empty
 * BroadcastEvent is used. The rows are changed in place, and the same list is returned.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;

import io.reactivex.functions.BiFunction;

import java.util.List;

class ChannelEnricher implements BiFunction<List<ItemKey>, Features, List<ItemKey>> {
    /**
     * Raw channel list this page was built from, passed to RecordingItemMapper2 for every
     * broadcast.
     */
    final List channels;
    final ChannelFetchMapper fetchMapper;

    ChannelEnricher(ChannelFetchMapper fetchMapper, List channels) {
        this.fetchMapper = fetchMapper;
        this.channels = channels;

    }

    private List<ItemKey> enrichChannels(List<ItemKey> channels, Features features) throws Exception {
        for (ItemKey channel : channels) {
            for (ChannelEntry bcast : channel.getItems()) {
                BroadcastEvent event = new BroadcastEvent();
                // cachedEntries stays null until ProgramMapConsumer stores a map, so it is checked
                // first; without a hit the fresh empty event is kept.
                if (fetchMapper.presenter.cachedEntries != null
                        && fetchMapper.presenter.cachedEntries.containsKey(bcast.getId())) {
                    event = fetchMapper.presenter.cachedEntries.get(bcast.getId());
                }
                bcast.setState(RecordingAvailability.getStatus(bcast.getStartMillis(), bcast.getEndMillis(), channel.getItem(), features, event));

                bcast.setReplayServiceStartTime(channel.getItem().getReplayStart());
                // Only the first channel shape is read, so an empty shape list throws here and the
                // whole enrichment fails.
                bcast.setChannelOTTEncrypted(channel.getItem().getChannelShapes().get(0).isOttEncrypted());
                bcast.setRecording(RecordingItemMapper2.buildEpisodeItem(event, fetchMapper.presenter.cachedDetails, this.channels));
            }
        }

        return channels;
    }

    @Override
    public List<ItemKey> apply(List<ItemKey> channels, Features features) throws Exception {
        return enrichChannels(channels, features);
    }

}
