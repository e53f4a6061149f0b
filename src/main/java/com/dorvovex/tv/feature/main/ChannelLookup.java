/*
 * Swaps a Channel for its reduced EPG ContentItem; DeepLinkPresenter runs it only for "player"
 * links with a "C" value, ahead of PlayerDeepLinkMapper.
 */
package com.dorvovex.tv.feature.main;

import c.a.u;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.model.channel.Channel;

class ChannelLookup implements c.a.d.j<Channel, u<ContentItem>> {
    final DeepLinkPresenter presenter;

    ChannelLookup(DeepLinkPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public u<ContentItem> apply(Channel channel) {
        return ServiceLocator.epgService.getItemReduced(channel).c();
    }
}
