/*
 * Receives an Episode and looks up a stats entry under its id with the outer WatchProgress's step
 * percent. If an entry with items exists and is completed, PageLoader.loadPageAndEmit is asked for
 * the next episode number, with outer.reportProgress(), the pending listeners and the outer item.
 * If there is no entry or it has no items, one is added as not completed. Null episodes or ids and
 * the other callbacks do nothing.
 */
package com.dorvovex.tv.player.tracking;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.app.PageLoader;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;

class WatchedItemObserver implements o<Episode> {
    final WatchProgress outer;

    WatchedItemObserver(WatchProgress outer) {
        this.outer = outer;
    }

    @Override
    public void a(b_2 d) {
    }

    @Override
    public void A() {
    }

    @Override
    public void a(Episode episode) {
        if (episode != null && episode.getId() != null) {
            BookmarkEntry bookmark = ServiceLocator.statsReporter.findItem(episode.getId(), outer.getStepPercent());

            if (bookmark != null && bookmark.getItems() != null) {
                if (bookmark.isCompleted()) {
                    PageLoader.loadPageAndEmit(outer.reportProgress(), episode.getEpisodeNumber() + 1, outer.pendingListeners, outer.item);
                }
            } else {
                ServiceLocator.statsReporter.addItem(episode.getId(), outer.getStepPercent(), false);
            }
        }
    }

    @Override
    public void a(Throwable e) {
    }
}
