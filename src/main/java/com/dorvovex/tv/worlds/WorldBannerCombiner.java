/*
 * Builds the banner presenters for one world from its screen response, localized titles and
 * channel map, as supplied by WorldsPresenter.loadWorld2. It first pushes the world and its name
 * to the view. It then maps each kept panel through ContentMapper.toBanner and
 * SectionFactory.create, using the subscription features read from AppPreferences.
 */
package com.dorvovex.tv.worlds;

import android.util.SparseArray;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.layout.api.model.Panel;
import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;
import com.dorvovex.tv.feature.home.banner.loader.SectionFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WorldBannerCombiner implements c.a.d.e_2<ScreenResponse, Map<String, LocalizedTitle>, SparseArray<Channel>, List<BannerPresenter>> {
    final WorldsPresenter presenter;

    WorldBannerCombiner(WorldsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<BannerPresenter> a(ScreenResponse world, Map<String, LocalizedTitle> stringLocalizedTitleMap, SparseArray<Channel> channels) throws Exception {
        presenter.view.showWorld(world);
        presenter.view.showBannerTitle(world.getName());
        List<BannerPresenter> banners = new ArrayList<>();
        Subscription userSubscription = AppPreferences.getInstance().getUserService();
        for (Panel panel : world.getPanels()) {
            // Drops a panel whose identifier contains "recordings" in any case when the user has
            // no DVR, or "promotion" in any case, or "promo" in exact case. For example,
            // "PromoRow" is kept and "my_promo" is dropped. Null panels and null identifiers are
            // kept.
            if ((!userSubscription.getFeatures().getHasDvr() && panel != null && panel.getIdentifier() != null &&
                    panel.getIdentifier().toLowerCase().contains("recordings".toLowerCase())) ||
                    (panel != null && panel.getIdentifier() != null &&
                            ((panel.getIdentifier().toLowerCase().contains("promotion".toLowerCase())) ||
                                    (panel.getIdentifier().contains("promo"))))) {
                continue;
            }
            banners.add(SectionFactory.create(ContentMapper.toBanner(panel, stringLocalizedTitleMap, channels,
                    userSubscription.getFeatures())));
        }
        return banners;
    }
}
