/*
 * Receives the sorted item list that fetchBannerItems requests and hands the outcome to its
 * BaseBannerSection.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.Logger;

import java.util.List;

class BannerListObserver implements c.a.o<List<Broadcast>> {

    final BaseBannerSection section;

    BannerListObserver(BaseBannerSection section) {
        this.section = section;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        this.section.subscriptions.add(disposable);
    }

    @Override
    public void a(List<Broadcast> result) {
        // Only a non-empty result replaces the items and marks the model loaded with position 2,
        // but onLoadResult runs either way to show or hide the view.
        boolean hasItems = result != null && !result.isEmpty();
        if (hasItems) {
            section.model.setItems(result);
            this.section.model.setPosition(2);
        }

        section.onLoadResult(hasItems);
    }

    @Override
    public void a(Throwable e) {
        // Errors are only logged, so the model, the failed flag and the view stay as they were.
        Logger.error(BaseBannerSection.TAG, "error downloading banner", e);
    }

    @Override
    public void A() {

    }
}
