/*
 * Loads the favourites row straight from FavouritesRepository, skipping the rule check that
 * BaseBannerSection.load runs.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.data.favourites.FavouritesRepository;
import com.dorvovex.tv.feature.home.banner.BannerModel;

public class FavouritesSection extends BaseBannerSection {
    public FavouritesSection(BannerModel model) {
        super(model);
        // Position 2 lets BannerViewHolder show items once they arrive, and the favourites section
        // code hides the title and stops ItemCollector from calling fetchBannerItems.
        this.model.setPosition(2);
        model.setSectionCode("galaxy_worlds_home_favourites");
    }

    @Override
    public void load() {
        fetch();
    }

    @Override
    void fetch() {
        FavouritesRepository.getFavourites()
                .b(new ItemMapper(this))
                .a(c.a.a.b.b_2.a())
                .b(c.a.i.a_2.b())
                .a(new ListLoadObserver(this));
    }

    @Override
    public void stop() {
    }
}
