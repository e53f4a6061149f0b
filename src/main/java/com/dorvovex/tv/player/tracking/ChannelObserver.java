/*
 * Receives a ChannelEntry and looks up a stats entry under its id with the value 2, the same as
 * ChannelProgressTracker's step percent. If an entry with items exists and is completed, the
 * channel is resolved again with a new observer from the tracker. If there is no entry or it has
 * no items, one is added as not completed. Null channels or ids, errors and the other callbacks do
 * nothing.
 */
package com.dorvovex.tv.player.tracking;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.app.ChannelPlaybackResolver;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.session.ChannelEntry;

class ChannelObserver implements o<ChannelEntry> {
    final ChannelProgressTracker outer;

    ChannelObserver(ChannelProgressTracker outer) {
        this.outer = outer;
    }

    @Override
    public void a(b_2 d) {
    }

    @Override
    public void A() {
    }

    @Override
    public void a(ChannelEntry channel) {
        if (channel != null && channel.getId() != null) {
            BookmarkEntry bookmark = ServiceLocator.statsReporter.findItem(channel.getId(), 2);

            if (bookmark != null && bookmark.getItems() != null) {
                if (bookmark.isCompleted()) {
                    ChannelPlaybackResolver.resolveChannel(outer.createChannelObserver(), channel);
                }
            } else {
                ServiceLocator.statsReporter.addItem(channel.getId(), 2, false);
            }
        }
    }

    @Override
    public void a(Throwable e) {
    }
}
