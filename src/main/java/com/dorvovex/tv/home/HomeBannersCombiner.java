/*
 * Builds the home row list from three inputs: layout panels, translations and a channel map. Each
 * usable panel goes through ContentMapper.toBanner and then SectionFactory.create, in panel order,
 * and a favourites row is then put in front of them all.
 */
package com.dorvovex.tv.home;

import android.util.SparseArray;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.layout.api.model.Panel;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.feature.home.banner.BannerModel;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;
import com.dorvovex.tv.feature.home.banner.loader.FavouritesSection;
import com.dorvovex.tv.feature.home.banner.loader.SectionFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HomeBannersCombiner implements c.a.d.e_2<List<Panel>, Map<String, LocalizedTitle>, SparseArray<Channel>, List<BannerPresenter>> {

    final HomePresenter presenter;

    HomeBannersCombiner(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<BannerPresenter> a(List<Panel> panels, Map<String, LocalizedTitle> translations, SparseArray<Channel> channels) throws Exception {
        List<BannerPresenter> blocks = new ArrayList<>();
        // The user's subscription features decide both which panels are dropped and how each
        // remaining panel is mapped.
        Subscription userService = AppPreferences.getInstance().getUserService();

        for (Panel panel : panels) {

            // Skip recordings panels when recording is not available, promos and panels without identifier
            if ((!userService.getFeatures().getHasDvr() && panel != null && panel.getIdentifier() != null && panel.getIdentifier().toLowerCase().contains("recordings".toLowerCase()))
                    || panel == null || panel.getIdentifier() == null || panel.getIdentifier().contains("promo")) {
                continue;
            }

            blocks.add(SectionFactory.create(ContentMapper.toBanner(panel, translations, channels, userService.getFeatures())));
        }

        //favourites
        blocks.add(0, new FavouritesSection(new BannerModel()));
        // Favourites is inserted at index 0, so it always comes first. An empty or fully filtered
        // panel list still yields one row.
        return blocks;
    }

}
