/*
 * For a chosen channel, joins the channel's reduced EPG item, the channel itself and the
 * subscription through AssetCombiner. The combined entry then passes through AssetWrapper.
 * PlayerPresenter applies this step to each channel that NextEntrySelector yields.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.session.ChannelEntry;

class ProgramFetcher implements c.a.d.j<Channel, c.a.k<ChannelEntry>> {

    final PlayerPresenter owner;

    ProgramFetcher(PlayerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public c.a.k<ChannelEntry> apply(Channel channel) throws Exception {
        return c.a.k.a(
                ServiceLocator.epgService.getItemReduced(channel),
                c.a.k.b(channel),
                ServiceLocator.contentManager.getSubscription(),
                new AssetCombiner(this)
        ).a(new AssetWrapper(this));
    }
}
