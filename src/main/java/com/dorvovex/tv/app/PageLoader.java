/*
 * Chooses where the Episode for one page position comes from and passes the result to the given
 * subscriber. hasTypeFive separately checks an asset's offers for type 5.
 */
package com.dorvovex.tv.app;

import a.b.h.i.r;

import c.a.k;
import c.a.o;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.core.ServiceLocator;

public class PageLoader {
    public static void loadPageAndEmit(o<Episode> subscriber, int position,
                                       r<Episode> cache, Asset asset) {
        k<Episode> series;
        // An asset with no series id gets an empty Episode without any service call.
        if (asset.getSeriesId() == null) {
            series = k.b(new Episode());
        } else if (cache.c(position) >= 0) {
            series = k.b(cache.b(position));
        } else {
            // Otherwise the five service sources are combined by PageLoadCombiner, which passes
            // the result to the cache for the next call at this position.
            series = k.a(ServiceLocator.epgService.getBriefItem(asset.getSeriesId()),
                    ServiceLocator.channelCacheService.getChannelMap(),
                    ServiceLocator.contentManager.getSubscription(),
                    ServiceLocator.contentManager.getRecordings(false),
                    ServiceLocator.epgCacheService.getEpgEntries(),
                    new PageLoadCombiner(asset, position, cache));
        }

        series.b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(subscriber);
    }

    /**
     * True as soon as any offer has type 5; a null or empty availability list gives false.
     */
    public static boolean hasTypeFive(Asset asset) {
        if (asset.getAvailabilities() == null) {
            return false;
        }
        for (Offer offer : asset.getAvailabilities()) {
            if (offer.getType() == 5) {
                return true;
            }
        }
        return false;
    }
}
