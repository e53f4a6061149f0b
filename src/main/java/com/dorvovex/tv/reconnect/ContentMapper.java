/*
 * Maps a Channel to whatever ServiceLocator.epgService.getItemReduced returns for it.
 * PlaybackChecker.loadChannel passes an instance into the chain built on
 * channelManager.getChannel.
 */
package com.dorvovex.tv.reconnect;

import c.a.n;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.content.model.ContentItem;

class ContentMapper implements c.a.d.j<Channel, n<ContentItem>> {

    final PlaybackChecker owner;

    ContentMapper(PlaybackChecker owner) {
        this.owner = owner;
    }

    @Override
    public n<ContentItem> apply(Channel channel) throws Exception {
        return ServiceLocator.epgService.getItemReduced(channel);
    }
}
