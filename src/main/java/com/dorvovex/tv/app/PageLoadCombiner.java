/*
 * Combines five loaded results into the single Episode at a given number, used by PageLoader when
 * no cached value exists. fillSeriesSeason runs first so the show's seasons are populated with the
 * asset's season number before they are searched. The found episode, or an empty one, is passed to
 * the cache together with position, then returned.
 */
package com.dorvovex.tv.app;

import a.b.h.i.r;

import c.a.d.g_2;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.feature.vod.helper.FilmFillHelper;

import java.util.List;
import java.util.Map;

final class PageLoadCombiner implements g_2<Show, Map<String, LocalizedTitle>, Subscription, List<AssetDetails>, List<Attribute>, Episode> {
    final Asset asset;
    /**
     * Episode number to look for, also the key handed to the cache.
     */
    final int position;
    final r cache;

    PageLoadCombiner(Asset asset, int position, r cache) {
        this.asset = asset;
        this.position = position;
        this.cache = cache;
    }

    @Override
    public Episode a(Show show, Map<String, LocalizedTitle> localizedTitleMap, Subscription subscription,
                     List<AssetDetails> assetDetails, List<Attribute> attributes)
            throws Exception {
        // Must run before the search below, since the seasons and episodes it scans are filled by
        // this call.
        FilmFillHelper.fillSeriesSeason(show, localizedTitleMap, subscription,
                assetDetails, attributes, asset.getSeasonNumber());
        Episode result = new Episode();
        for (Season season : show.getSeasons()) {
            // A season is searched only when position lies between 0 and its episode count
            // inclusive; with a 10-episode season, position 11 skips it.
            if (position >= 0 && position <= season.getEpisodes().size()) {
                // The break leaves only this season's loop, so if two seasons both hold episode 3,
                // the episode from the later season is returned.
                for (Episode ep : season.getEpisodes()) {
                    if (ep.getEpisodeNumber() == position) {
                        result = ep;
                        break;
                    }
                }
            }
        }

        // A new empty Episode is passed when nothing matched, so a miss is recorded the same way
        // as a hit.
        cache.c(position, result);
        return result;
    }
}
