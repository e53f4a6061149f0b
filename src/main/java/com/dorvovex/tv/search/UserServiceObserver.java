package com.dorvovex.tv.search;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.Logger;

/**
 * Passes the loaded subscription to searchWithSubscription with the query and flag captured at creation. The
 * subscription joins the presenter's disposables, and errors are only logged.
 */
class UserServiceObserver implements c.a.o<Subscription> {

    final String query;
    final boolean isScrolling;
    final SearchPresenterImpl presenter;

    UserServiceObserver(SearchPresenterImpl presenter, String query, boolean isScrolling) {
        this.presenter = presenter;
        this.query = query;
        this.isScrolling = isScrolling;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        presenter.disposables.add(disposable);
    }

    @Override
    public void a(Subscription subscription) {
        presenter.searchWithSubscription(query, isScrolling, subscription);
    }

    @Override
    public void a(Throwable e) {
        Logger.error(SearchPresenterImpl.TAG, "error loading user service", e);
    }

    @Override
    public void A() {
    }
}
