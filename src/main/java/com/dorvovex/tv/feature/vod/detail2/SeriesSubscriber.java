/*
 * Handles SeriesPresenter2.loadSeries results: the c.a.b.b_2 handle joins the presenter's
 * subscriptions so dispose reaches it, a Show goes to view.showSeries, a Throwable is logged under
 * the presenter's TAG and the view refreshed, and A does nothing.
 */
package com.dorvovex.tv.feature.vod.detail2;

import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.util.Logger;

class SeriesSubscriber implements c.a.o<Show> {

    final SeriesPresenter2 presenter;

    SeriesSubscriber(SeriesPresenter2 seriesPresenter2) {
        this.presenter = seriesPresenter2;
    }

    @Override
    public void A() {
    }

    @Override
    public void a(c.a.b.b_2 d) {
        presenter.subscriptions.add(d);
    }

    @Override
    public void a(Show series) {
        this.presenter.view.showSeries(series);
    }

    @Override
    public void a(Throwable e) {
        Logger.error(SeriesPresenter2.TAG, "loadseries - onError()", e);
        presenter.view.refresh();
    }

}
