/*
 * Receives the item stream value from PlaybackPresenter.loadMedia and shows it as a Broadcast with
 * domain type 2, tagged with the channel number. The handle from the first callback joins the
 * presenter's DisposableList, and errors and completion are ignored.
 */
package com.dorvovex.tv.player.controls;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.reconnect.ContentId;
import com.dorvovex.tv.app.ItemMapper;

class ResumeObserver implements o<ContentItem> {
    final PlaybackPresenter presenter;
    /**
     * Holds the channel number passed by loadMedia, not a playback position; startPosition holds
     * the position.
     */
    final int position;
    final ContentId item;
    final int startPosition;

    ResumeObserver(PlaybackPresenter presenter, int position, ContentId item, int startPosition) {
        this.presenter = presenter;
        this.position = position;
        this.item = item;
        this.startPosition = startPosition;
    }

    @Override
    public void a(b_2 d) {
        presenter.observerFactory.add(d);
    }

    @Override
    public void a(ContentItem value) {
        Broadcast b = ItemMapper.fromMovieItem(value);
        b.setChannelId(position);
        b.setDomainType(2);

        presenter.view.showMedia(b);
        presenter.view.showProgress(b, item.getKind(), startPosition);
    }

    @Override
    public void a(Throwable e) { }

    @Override
    public void A() { }
}
