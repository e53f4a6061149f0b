package com.dorvovex.tv.api;

import c.a.d.b_2;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.EntitlementUtils;

import java.util.List;

/**
 * Joins a subscription with a channel list. It records the channel names in the owning
 * ChannelManager, then prepares and filters the list, passing whether the subscription is
 * accessible along with the favorites and hidden flags.
 */
class ListCombiner implements b_2<Subscription, List<Channel>, List<Channel>> {

    final boolean includeFavorites;
    final boolean includeHidden;

    final ChannelManager owner;

    ListCombiner(ChannelManager channelManager, boolean favorites, boolean hidden) {
        owner = channelManager;
        includeFavorites = favorites;
        includeHidden = hidden;
    }

    @Override
    public List<Channel> apply(Subscription subscription, List<Channel> channels) throws Exception {
        // Receives the full incoming list before initChannels2 and filtering run, so names are
        // recorded even for channels that are later filtered out.
        owner.cacheChannelNames(channels);
        boolean grant = EntitlementUtils.isAccessible(subscription);
        List<Channel> list = owner.initChannels2(channels);
        // grant is decided once per emission, from the subscription paired with this list.
        return owner.filterChannelsWithPositions(list, includeFavorites, includeHidden, grant);
    }
}
