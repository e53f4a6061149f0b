/*
 * Receives the BroadcastEvent from PlaybackPresenter.loadSeason and maps it to a Broadcast that
 * also carries the event itself, with domain type 10 and kind 5, then shows it as media and
 * progress. The first callback's handle joins the presenter's DisposableList, and errors and
 * completion are ignored.
 */
package com.dorvovex.tv.player.controls;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.reconnect.ContentId;
import com.dorvovex.tv.app.ItemMapper;

class ShowObserver implements o<BroadcastEvent> {
    final PlaybackPresenter presenter;
    final ContentId item;
    final int position;

    ShowObserver(PlaybackPresenter presenter, ContentId item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void a(b_2 d) {
        presenter.observerFactory.add(d);
    }

    @Override
    public void a(BroadcastEvent value) {
        Broadcast b = ItemMapper.fromRecordingEntry(value);
        b.setRecordingEvent(value);
        b.setDomainType(10);
        b.setKind(5);

        presenter.view.showMedia(b);
        presenter.view.showProgress(b, item.getKind(), position);
    }

    @Override
    public void a(Throwable e) { }

    @Override
    public void A() { }
}
