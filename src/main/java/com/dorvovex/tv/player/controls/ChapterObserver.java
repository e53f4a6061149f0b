/*
 * Receives the Asset loaded by PlaybackPresenter.loadChapter and turns it into a Broadcast that
 * starts at 0 and ends at the duration of a matching feature or trailer track, then passes it to
 * the presenter's view. The object handed to the first callback is added to the presenter's
 * DisposableList so that dispose can release it. Failures and completion do nothing, so the view
 * keeps whatever it last showed.
 */
package com.dorvovex.tv.player.controls;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.reconnect.ContentId;
import com.dorvovex.tv.app.ItemMapper;

class ChapterObserver implements o<Asset> {
    final PlaybackPresenter presenter;
    final ContentId item;
    final int position;

    ChapterObserver(PlaybackPresenter presenter, ContentId item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void a(b_2 d) {
        presenter.observerFactory.add(d);
    }

    @Override
    public void a(Asset value) {
        Broadcast b = ItemMapper.fromMovieItem(value);
        // Start is fixed at 0 so that end minus start equals the track duration chosen below.
        b.setStartMillis(0);

        // Duration of the first track whose type matches the requested kind.
        long duration = 0;
        if (item.getKind() == 2 && value.getFeature() != null) {
            for (Track track : value.getFeature()) {
                if (track.getType() == 2) {
                    duration = track.getDuration();
                    break;
                }
            }
        } else if (item.getKind() == 1 && value.getTrailer() != null) {
            for (Track track : value.getTrailer()) {
                if (track.getType() == 1) {
                    duration = track.getDuration();
                    break;
                }
            }
        }

        // End stays 0 when the list is null, when no track has the wanted type, or when the kind
        // is neither 1 nor 2.
        b.setEndMillis(duration);
        presenter.view.showMedia(b);
        // The kind passed on is the session item's kind, not anything set on the Broadcast.
        presenter.view.showProgress(b, item.getKind(), position);
    }

    @Override
    public void a(Throwable e) { }

    @Override
    public void A() { }
}
