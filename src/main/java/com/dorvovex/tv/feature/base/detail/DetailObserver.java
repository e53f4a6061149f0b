/*
 * Observer for DetailPresenter.loadDataDetails. Each subscription handle is added to the
 * presenter's disposables so that dispose can cancel it, each emitted value goes to the view's
 * onItemSelected, and an error calls onRefresh.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.util.Logger;

class DetailObserver implements c.a.o {

    final DetailPresenter presenter;

    DetailObserver(DetailPresenter detailPresenter) {
        this.presenter = detailPresenter;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        Logger.log(DetailPresenter.TAG, "observablegetDataDetails - onSubscribe()");
        presenter.disposables.add(d);
    }

    @Override
    public void a(Object o) {
        Logger.log(DetailPresenter.TAG, "observableMainData - onNext()");
        // Unlike MainDataObserver, no tracking or similar-items load follows.
        presenter.view.onItemSelected(o);
    }

    @Override
    public void a(Throwable e) {
        Logger.log(DetailPresenter.TAG, "observableMainData - onError()", e);
        presenter.view.onRefresh();
    }

    @Override
    public void A() {
        Logger.log(DetailPresenter.TAG, "observableMainData - onComplete()");
    }
}
