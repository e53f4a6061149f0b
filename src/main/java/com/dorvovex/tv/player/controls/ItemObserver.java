/*
 * Receives the Channel found by PlaybackPresenter.loadShow and builds a Broadcast holding only its
 * title, id and radio channel id. The object passed to the first callback joins the presenter's
 * DisposableList, and errors and completion are ignored.
 */
package com.dorvovex.tv.player.controls;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.reconnect.ContentId;

class ItemObserver implements o<Channel> {
    final PlaybackPresenter presenter;
    final ContentId item;
    final int position;

    ItemObserver(PlaybackPresenter presenter, ContentId item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void a(b_2 d) {
        presenter.observerFactory.add(d);
    }

    @Override
    public void a(Channel value) {
        Broadcast b = new Broadcast();
        b.setChannelName(value.getTitle());
        b.setChannelId(value.getId());
        b.setRadioChannelId(value.getRadioChannelId());

        // The media area gets null, while the progress call gets the channel-only Broadcast.
        presenter.view.showMedia(null);
        presenter.view.showProgress(b, item.getKind(), position);
    }

    @Override
    public void a(Throwable e) { }

    @Override
    public void A() { }
}
