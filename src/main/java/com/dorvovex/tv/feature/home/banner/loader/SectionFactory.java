/*
 * Picks the BaseBannerSection subclass for a model by lowercase substring matches on its section
 * code, with CachedBannerLoader as the fallback.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.feature.home.banner.BannerModel;

public class SectionFactory {
    /**
     * Creates the section matching the section code of the model.
     *
     * @param model The banner model
     * @return A subclass of BaseBannerSection
     */
    public static BaseBannerSection create(BannerModel model) {

        // Null or empty codes go to the fallback before any lowercasing, which would fail on null.
        if (model.getSectionCode() == null || model.getSectionCode().isEmpty()) {
            return new CachedBannerLoader(model);
        }

        // Exclusions are tested first, so a code such as home_recordings_carousel gets
        // CachedBannerLoader rather than BannerFetcher.
        if (isExcluded(model.getSectionCode().toLowerCase())) {
            return new CachedBannerLoader(model);
        }

        // The checks run in this order and the first match wins; e.g. nowontv_recordings gives
        // BouquetBannerLoader, and NowOnTV matches after lowercasing.
        if (model.getSectionCode().toLowerCase().contains("nowontv".toLowerCase())) {
            return new BouquetBannerLoader(model);
        }
        if (model.getSectionCode().toLowerCase().contains("recordings".toLowerCase())) {
            return new BannerFetcher(model);
        }
        if(model.getSectionCode().toLowerCase().contains("continuewatching".toLowerCase())) {
            return new MergedBannerLoader(model);
        }

        if (model.getSectionCode().toLowerCase().contains("todayssportevents".toLowerCase())) {
            return new BannerBatchLoader(model);
        }

        return new CachedBannerLoader(model);
    }

    /**
     * Expects an already lowercased code; each keyword is a plain substring test, so any code
     * containing one of them is excluded.
     */
    private static boolean isExcluded(String section) {
        if (section.contains("dossiers".toLowerCase())) {
            return true;
        }

        if (section.contains("megapromo".toLowerCase())) {
            return true;
        }

        if (section.contains("nowonradio".toLowerCase())) {
            return true;
        }
        if (section.contains("carousel".toLowerCase())) {
            return true;
        }

        if (section.contains("premiumhighlight".toLowerCase())) {
            return true;
        }

        if (section.contains("replayguide".toLowerCase())) {
            return true;
        }

        return false;
    }
}
