/*
 * Combines a recording list, the channel map and the subscription into one ChannelEntry for
 * ChannelPlaybackResolver. The choice itself is delegated to pickRecordingForChannel, which
 * receives the subscription's features.
 */
package com.dorvovex.tv.app;

import android.util.SparseArray;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.session.ChannelEntry;

import java.util.List;

final class ChannelRecordingCombiner implements c.a.d.e_2<List<ContentDetail>, SparseArray<Channel>, Subscription, ChannelEntry> {

    final ChannelEntry channelEntry;

    ChannelRecordingCombiner(ChannelEntry channelEntry) {
        this.channelEntry = channelEntry;
    }

    @Override
    public ChannelEntry a(List<ContentDetail> recordings, SparseArray<Channel> channelsCache, Subscription subscription) throws Exception {
        // Writing the static field lets resolveChannel serve the next request for the same id
        // without fetching again. A null pick keeps the field empty.
        ChannelPlaybackResolver.cachedChannel = ChannelPlaybackResolver.pickRecordingForChannel(recordings, channelsCache, subscription.getFeatures(), this.channelEntry);
        return ChannelPlaybackResolver.cachedChannel;
    }
}
