/*
 * Receives channel rows for the guide and forwards them to the presenter's view through
 * showPrograms, logging completion and errors under the presenter's tag.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.session.ItemKey;

import java.util.List;

class LineUpObserver implements c.a.o<List<ItemKey>> {
    final TabletGuidePresenter owner;

    LineUpObserver(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void A() {
        Logger.info(TabletGuidePresenter.TAG, "completed");
    }

    @Override
    public void a(c.a.b.b_2 d) {
        // Each c.a.b.b_2 value received is added to channelRequests, the same collection that
        // LiveBroadcastObserver adds to.
        owner.channelRequests.add(d);
    }

    @Override
    public void a(List<ItemKey> channels) {
        Logger.info(TabletGuidePresenter.TAG, "loading line up");
        owner.view.showPrograms(channels);
    }

    @Override
    public void a(Throwable e) {
        Logger.error(TabletGuidePresenter.TAG, "error downloading channels", e);
    }
}
