/*
 * Gathers the checks started by checkAvailability, keeping each item whose check is true, and
 * applies the result when A() runs.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import android.util.Pair;

import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

class ItemCollector implements c.a.o<Pair<Broadcast, Boolean>> {
    List<Broadcast> collected;
    final BaseBannerSection section;

    ItemCollector(BaseBannerSection section) {
        this.section = section;
        collected = new ArrayList<>();
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        section.subscriptions.add(disposable);
    }

    @Override
    public void a(Pair<Broadcast, Boolean> item) {
        if (item.second) {
            collected.add(item.first);
        }
    }

    @Override
    public void a(Throwable e) {
        // Any error counts as a failed load and hides the row.
        section.onLoadResult(false);
    }

    @Override
    public void A() {

        // clear() empties the old list in place, so anything still holding it, such as a
        // BannerAdapter given it earlier, sees it empty. Non-favourites sections then start
        // fetchBannerItems, whose BannerListObserver binds the view a second time.
        boolean result = collected != null && !collected.isEmpty();
        if (result) {
            section.model.getItems().clear();
            this.section.model.setItems(collected);
            this.section.model.setPosition(2);
            if (!this.section.model.getSectionCode().contains("favourites")) {
                section.fetchBannerItems();
            }
        }

        section.onLoadResult(result);
    }
}
