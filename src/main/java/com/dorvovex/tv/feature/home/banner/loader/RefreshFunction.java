/*
 * Runs when the stored last-update time is not positive. It saves whether content analytics is
 * activated as the personal-recommendation preference, then loads bouquet banners only if it is
 * activated and otherwise returns an empty page.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.analytics.model.AnalyticsSettings;
import com.dorvovex.tv.util.AppPreferences;

import c.a.d.j;
import c.a.k;
import c.a.n;

class RefreshFunction implements j<AnalyticsSettings, n<ContentDetailPage>> {

    final BouquetBannerLoader loader;

    RefreshFunction(BouquetBannerLoader owner) {
        this.loader = owner;
    }

    @Override
    public n<ContentDetailPage> apply(AnalyticsSettings analyticsSettings) throws Exception {
        AppPreferences.getInstance().setPersonalRecommendation(analyticsSettings.getContentAnalyticsActivated());
        if (analyticsSettings.getContentAnalyticsActivated()) {
            return loader.loadBouquetBanners();
        } else {
            return k.b(new ContentDetailPage());
        }
    }
}
