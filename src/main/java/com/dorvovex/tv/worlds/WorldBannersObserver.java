/*
 * Receives the banner list built by WorldBannerCombiner. Its handle joins bannerSubscriptions so
 * clearBanners can cancel it. The list replaces presenter.banners and goes to the view before load
 * is called on each banner. Errors and completion are only logged.
 */
package com.dorvovex.tv.worlds;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;

import java.util.List;

class WorldBannersObserver implements c.a.o<List<BannerPresenter>> {
    final WorldsPresenter presenter;

    WorldBannersObserver(WorldsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        presenter.bannerSubscriptions.add(d);
    }

    @Override
    public void a(List<BannerPresenter> banners) {
        presenter.banners = banners;
        presenter.view.showBanners(presenter.banners);
        for (BannerPresenter banner : presenter.banners) {
            banner.load();
        }
    }

    @Override
    public void a(Throwable e) {
        Logger.error(WorldsPresenter.TAG, "error in loading world", e);
    }

    @Override
    public void A() {
        Logger.info(WorldsPresenter.TAG, "Complete loading world");
    }
}
