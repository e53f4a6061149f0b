/*
 * Hands each guide slice it receives to the view through showProgram. It also adds each c.a.b.b_2
 * value it receives to timeRequests, which SliceLoader checks for each day offset before building.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.epg.timeline.EpgData;

class SliceObserver implements c.a.o<EpgData> {
    final TabletGuidePresenter owner;

    SliceObserver(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void A() {
    }

    @Override
    public void a(c.a.b.b_2 d) {
        owner.timeRequests.add(d);
    }

    @Override
    public void a(EpgData epgData) {
        Logger.info(TabletGuidePresenter.TAG, "loading slice");
        owner.view.showProgram(epgData);
    }

    @Override
    public void a(Throwable e) {
        Logger.error(TabletGuidePresenter.TAG, "error downloading channels", e);
    }
}
