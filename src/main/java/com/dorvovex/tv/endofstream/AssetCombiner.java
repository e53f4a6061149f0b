/*
 * Builds the ChannelEntry that ProgramFetcher emits for a channel. The content item is mapped to
 * an entry, which is then enriched with ad information from the subscription and channel by the
 * PlayerPresenter reached through the fetcher.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.session.ChannelEntry;

class AssetCombiner implements
        c.a.d.e_2<ContentItem, Channel, Subscription, ChannelEntry> {

    final ProgramFetcher owner;

    AssetCombiner(ProgramFetcher owner) {
        this.owner = owner;
    }

    @Override
    public ChannelEntry a(ContentItem contentItem, Channel channel, Subscription subscription) throws Exception {
        PlayerPresenter presenter = owner.owner;
        ChannelEntry entry = ChannelMapper.fromVod(contentItem);
        // The helper changes entry in place, so the same object is returned below.
        PlayerPresenter.applyAdInfo(presenter, entry, subscription, channel);
        return entry;
    }
}
