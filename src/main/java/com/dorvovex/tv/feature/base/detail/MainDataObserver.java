/*
 * Observer for DetailPresenter.registerListener that holds the item id it was registered with.
 * Subscription handles go to the presenter's disposables. Each emitted value is shown through the
 * view's onItemSelected; tracking then starts for the id, and loadSimilar fetches related items
 * when the subclass extracts a non-null list and EntitlementUtils.hasSpecialEntitlement is false.
 * Errors call the view's onRefresh.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.content.model.SimilarItem;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.Logger;

import java.util.List;

class MainDataObserver implements c.a.o {

    final DetailPresenter presenter;
    final String itemId;

    MainDataObserver(DetailPresenter detailPresenter, String path) {
        this.presenter = detailPresenter;
        this.itemId = path;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        Logger.log(DetailPresenter.TAG, "observableMainData - onSubscribe()");
        presenter.disposables.add(d);
    }

    @Override
    public void a(Object o) {
        Logger.log(DetailPresenter.TAG, "observableMainData - onNext()");
        presenter.view.onItemSelected(o);
        presenter.startTracking(itemId);
        List<SimilarItem> similarIds = presenter.extractSimilarIds(o);

        if (similarIds != null && !EntitlementUtils.hasSpecialEntitlement()) {
            presenter.loadSimilar(similarIds);
        }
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
