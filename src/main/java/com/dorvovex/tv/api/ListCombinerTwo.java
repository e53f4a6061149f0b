/*
 * Does the same preparation and filtering as ListCombiner but does not record channel names; the
 * favorites and hidden flags are read from the owning ListSourceMapper.
 */
package com.dorvovex.tv.api;

import c.a.d.b_2;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.EntitlementUtils;

import java.util.List;

class ListCombinerTwo implements b_2<Subscription, List<Channel>, List<Channel>> {

    final ListSourceMapper owner;

    ListCombinerTwo(ListSourceMapper listSourceMapper) {
        owner = listSourceMapper;
    }

    @Override
    public List<Channel> apply(Subscription subscription, List<Channel> channels) throws Exception {
        // EntitlementUtils decides access from the subscription paired with this channel list.
        boolean grant = EntitlementUtils.isAccessible(subscription);
        List<Channel> list = owner.owner.initChannels2(channels);
        // owner.owner is the ChannelManager held by ListSourceMapper.
        return owner.owner.filterChannelsWithPositions(list, owner.includeFavorites, owner.includeHidden, grant);
    }
}
