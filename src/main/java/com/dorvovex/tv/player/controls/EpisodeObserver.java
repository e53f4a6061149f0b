/*
 * Receives the ContentDetail loaded by PlaybackPresenter.loadEpisode and shows it in the
 * presenter's view, both as media and as progress, using the session item's kind and starting
 * position. The object passed to the first callback joins the presenter's DisposableList for later
 * disposal. Errors and completion are ignored, leaving the view unchanged.
 */
package com.dorvovex.tv.player.controls;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.reconnect.ContentId;
import com.dorvovex.tv.app.ItemMapper;

/**
 * Shows content detail, which is a content item, as a broadcast with domain type 2 and
 * kind 5.
 */
class EpisodeObserver implements o<ContentDetail> {
    final PlaybackPresenter presenter;
    final ContentId item;
    final int position;

    EpisodeObserver(PlaybackPresenter presenter, ContentId item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void a(b_2 d) {
        presenter.observerFactory.add(d);
    }

    @Override
    public void a(ContentDetail value) {
        Broadcast b = ItemMapper.fromMovieItem(value);
        b.setDomainType(2);
        b.setKind(5);

        presenter.view.showMedia(b);
        presenter.view.showProgress(b, item.getKind(), position);
    }

    @Override
    public void a(Throwable e) { }

    @Override
    public void A() { }
}
