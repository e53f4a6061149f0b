/*
 * Turns a bouquet into a channel-list source. The subscription from ServiceLocator.contentManager
 * and the channels loaded for the bouquet's items both go into k.a, where ListCombinerTwo filters
 * them using this object's flags.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import c.a.k;
import c.a.n;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

class ListSourceMapper implements j<Bouquet, n<List<Channel>>> {

    final boolean includeFavorites;
    final boolean includeHidden;

    final ChannelManager owner;

    ListSourceMapper(ChannelManager channelManager, boolean favorites, boolean hidden) {
        owner = channelManager;
        includeFavorites = favorites;
        includeHidden = hidden;
    }

    @Override
    public n<List<Channel>> apply(Bouquet bouquet) throws Exception {
        // loadChannels is called with true, and the bouquet must be non-null because getItems is
        // read on it directly.
        return k.a(ServiceLocator.contentManager.getSubscription(), owner.liveRepo.loadChannels(bouquet.getItems(), true),
                new ListCombinerTwo(this));
    }
}
