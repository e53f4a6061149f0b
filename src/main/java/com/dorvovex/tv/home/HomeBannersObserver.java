/*
 * Receives the combined row list for a HomePresenter. It registers its handle for disposal, stores
 * and shows the list, then starts each row's loading. On error it logs under HomePresenter.TAG and
 * asks the view to show an error.
 */
package com.dorvovex.tv.home;

import c.a.o;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;

import java.util.List;

class HomeBannersObserver implements o<List<BannerPresenter>> {
    final HomePresenter presenter;

    HomeBannersObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        // Registered so that HomePresenter.dispose can cancel a load that is still pending.
        presenter.disposables.add(d);
    }

    @Override
    public void a(List<BannerPresenter> value) {
        presenter.banners = value;
        // The rows go to the view first, and each presenter's load is started only afterwards.
        presenter.view.showBanners(presenter.banners);
        for (BannerPresenter bannerPresenter : presenter.banners) {
            bannerPresenter.load();
        }
    }

    @Override
    public void a(Throwable e) {
        Logger.error(HomePresenter.TAG, "error downloading home world", e);
        presenter.view.showError();
    }

    @Override
    public void A() {

    }
}
