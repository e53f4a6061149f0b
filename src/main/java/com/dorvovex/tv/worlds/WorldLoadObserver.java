/*
 * Handles each subscription value from WorldsPresenter.loadWorld. If isWorldCached reports a
 * change, the banners are rebuilt through loadWorld2 for the stored world id; otherwise the
 * banners already shown are stopped. Its handle joins bannerSubscriptions, and errors are logged.
 */
package com.dorvovex.tv.worlds;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.Logger;

class WorldLoadObserver implements c.a.o<Subscription> {
    final String worldId;
    final WorldsPresenter presenter;

    WorldLoadObserver(WorldsPresenter presenter, String worldId) {
        this.presenter = presenter;
        this.worldId = worldId;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        presenter.bannerSubscriptions.add(d);
    }

    @Override
    public void a(Subscription subscription) {
        if (!presenter.isWorldCached()) {
            presenter.loadWorld2(worldId);
        } else {
            presenter.refreshBanners();
        }
    }

    @Override
    public void a(Throwable e) {
        Logger.error(WorldsPresenter.TAG, "error in loading world", e);
    }

    @Override
    public void A() {

    }
}
