/*
 * Observer for DetailPresenter.loadSimilar. Subscription handles join the presenter's disposables,
 * each non-empty list goes to the view's onItemsChanged, where DetailFragment sets up the model's
 * banners, and errors are only logged, which leaves the page without similar items.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.util.Logger;

import java.util.List;

class SimilarObserver implements c.a.o {

    final DetailPresenter presenter;

    SimilarObserver(DetailPresenter detailPresenter) {
        this.presenter = detailPresenter;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        Logger.log(DetailPresenter.TAG, "observableSimilarDetails - onSubscribe()");
        presenter.disposables.add(d);
    }

    @Override
    public void a(Object o) {
        handleSimilar((List) o);
    }

    public void handleSimilar(List o) {
        Logger.log(DetailPresenter.TAG, "observableSimilarDetails - onNext()");
        // An empty result does not call onItemsChanged, so the view keeps what it already shows.
        if (!o.isEmpty()) {
            presenter.view.onItemsChanged(o);
        }
    }

    @Override
    public void a(Throwable e) {
        Logger.log(DetailPresenter.TAG, "observableSimilarDetails - onError()", e);
    }

    @Override
    public void A() {
        Logger.log(DetailPresenter.TAG, "observableSimilarDetails - onComplete()");
    }
}
