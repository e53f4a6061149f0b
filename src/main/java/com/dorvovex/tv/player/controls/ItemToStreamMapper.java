/*
 * Function used in PlaybackPresenter.loadMedia to replace each looked-up Channel with the reduced
 * item stream from the EPG service, which ResumeObserver then receives. Exceptions from the
 * service call propagate into the chain.
 */
package com.dorvovex.tv.player.controls;

import c.a.d.j;
import c.a.n;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.core.ServiceLocator;

class ItemToStreamMapper implements j<Channel, n<ContentItem>> {
    final PlaybackPresenter presenter;

    ItemToStreamMapper(PlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public n<ContentItem> apply(Channel t) throws Exception {
        return ServiceLocator.epgService.getItemReduced(t);
    }
}
