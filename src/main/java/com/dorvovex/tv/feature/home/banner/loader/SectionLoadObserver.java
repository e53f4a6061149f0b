/*
 * Sits between a MergedBannerLoader's item request and the shared availability step, sending empty
 * results and errors to a failed load.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;

import java.util.List;

/** Updates the items of a section and then checks their availability */
class SectionLoadObserver implements c.a.o<List<Broadcast>> {
    final MergedBannerLoader section;

    SectionLoadObserver(MergedBannerLoader section) {
        this.section = section;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        section.addSubscription(disposable);
    }

    @Override
    public void a(List<Broadcast> broadcasts) {
        boolean result = broadcasts != null && !broadcasts.isEmpty();
        // updateItems must run first, so the selection is matched against the old ids and
        // checkAvailability then walks the new list, with ItemCollector reporting the final
        // result.
        if (result) {
            section.updateItems(broadcasts);
            section.checkAvailability();
        } else {
            section.onLoadResult(false);
        }
    }

    @Override
    public void a(Throwable e) {
        section.onLoadResult(false);
    }

    @Override
    public void A() {

    }
}
