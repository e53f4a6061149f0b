/*
 * Handles each subscription value emitted after HomePresenter.refresh. It registers its handle for
 * disposal, reloads the rows when isCacheValid is false, calls resumeBanners when it is true, and
 * sends errors to the view.
 */
package com.dorvovex.tv.home;

import c.a.o;

import com.dorvovex.tv.subscription.model.Subscription;

class HomeRefreshObserver implements o<Subscription> {

    final HomePresenter presenter;

    HomeRefreshObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        presenter.disposables.add(d);
    }

    @Override
    public void a(Subscription value) {
        // isCacheValid records the current settings and resets the home service whenever it
        // returns false, so it is called exactly once per value.
        if (!presenter.isCacheValid()) {
            presenter.loadBanners();
        } else {
            presenter.resumeBanners();
        }
    }

    @Override
    public void a(Throwable e) {
        presenter.view.showError();
    }

    @Override
    public void A() {

    }
}
