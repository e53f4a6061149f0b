/*
 * Receives guide rows for GuidePresenter: it logs completion, puts each subscription handle into
 * the presenter's disposables and shows each list in the view.
 */
package com.dorvovex.tv.guide2;

import java.util.List;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.session.ItemKey;

class ChannelsObserver implements c.a.o<List<ItemKey>> {
    final GuidePresenter guide;

    ChannelsObserver(GuidePresenter guide) {
        this.guide = guide;
    }

    @Override
    public void A() {
        Logger.log(GuidePresenter.TAG, "onComplete()");
    }

    @Override
    public void a(c.a.b.b_2 d) {
        guide.disposables.add(d);
    }

    /**
     * On failure the presenter forgets its channels and query, so the next load fetches again, and
     * the view gets onLoadFinished. The success path does not call onLoadFinished.
     */
    @Override
    public void a(Throwable e) {
        Logger.log(GuidePresenter.TAG, "error downloading channels", e);
        guide.refresh();
        guide.view.onLoadFinished();
    }

    @Override
    public void a(List<ItemKey> entries) {
        Logger.log(GuidePresenter.TAG, "onNext: " + entries.size());
        guide.view.showChannels(entries);
    }
}
