/*
 * Fills a Show, its seasons and their episodes with display state. That state includes genre tags
 * from a genre map, buy and rent status from the purchased assets, ownership inherited from the
 * parent level, store entries built by OfferHelper, and watched flags. fillSeries walks every
 * season, while fillSeriesSeason fills one season and drops the rest. Inheritance runs strictly
 * downward from series to season to episode, so each level must be filled before its children.
 */
package com.dorvovex.tv.feature.vod.helper;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.data.api.model.FlagsListener;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.api.model.detail.Show;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FilmFillHelper {

    /**
     * Adds the "Film/" prefix to any genre id that lacks it before the lookup, so "Drama" finds
     * "Film/Drama". Unmatched ids are dropped, and the list stored with setGenres2 is empty when
     * the ids or the map are null.
     */
    private static void setFilmTags(Asset asset, Map<String, LocalizedTitle> genresMap) {
        List<LocalizedTitle> tags = new ArrayList<>();
        if (asset.getGenreIds() != null && genresMap != null) {
            for (String id : asset.getGenreIds()) {
                if (!id.startsWith("Film/")) {
                    id = "Film/" + id;
                }

                if (genresMap.get(id) != null) {
                    tags.add(genresMap.get(id));
                }
            }
        }
        asset.setGenres2(tags);
    }

    private static void fillEpisode(
            Season parent,
            Episode episode,
            List<AssetDetails> purchasedAssets) {

        episode.setSeriesTitle(parent.getSeriesTitle());
        if (parent.getAvailabilityStores() != null) {
            episode.setAvailabilityStores(parent.getAvailabilityStores());
        }
        if (parent.getAvailabilities() != null) {
            episode.setAvailabilities(parent.getAvailabilities());
        }
        // The first matching case wins, in this order: the season's own purchase, its own rental,
        // then a purchase or rental it inherited from the show. An episode of a purchased season
        // is therefore marked father-purchased even when the show was only rented.
        if (parent.isPurchased()) {
            episode.setFatherPurchased(true);
            episode.setFatherOnlyOnTv(parent.isOnlyOnTv());
        } else if (parent.isRented()) {
            episode.setFatherRented(parent.isRented());
            episode.setFatherRentedExpiration(parent.getRentedExpiration());
            episode.setFatherOnlyOnTv(parent.isOnlyOnTv());
        } else if (parent.isFatherPurchased()) {
            episode.setFatherPurchased(true);
            episode.setFatherOnlyOnTv(parent.isFatherOnlyOnTv());
        } else if (parent.isFatherRented()) {
            episode.setFatherRented(parent.isFatherRented());
            episode.setFatherRentedExpiration(parent.getFatherRentedExpiration());
            episode.setFatherOnlyOnTv(parent.isFatherOnlyOnTv());
        }

        // Episodes without an id keep only the inherited values; no buy, rent or watched lookup is
        // made for them.
        if (episode.getId() != null) {
            applyBuyStatus(episode.getId(), purchasedAssets, episode);
            // The rental lookup runs only when the item is not purchased after the buy lookup;
            // seasons and the series follow the same order.
            if (!episode.isPurchased()) {
                applyRentStatus(episode.getId(), purchasedAssets, episode);
            }
            episode.setWatched(ServiceLocator.statsReporter.findItem(episode.getId(), 1).isCompleted());
        }
    }

    private static void fillSeason(
            Show parent,
            Season season,
            Map<String, LocalizedTitle> genresMap,
            Subscription subscription,
            List<AssetDetails> purchasedAssets,
            List<Attribute> catalogEntries) {
        season.setSeriesTitle(parent.getTitle());
        if (parent.isPurchased()) {
            season.setFatherPurchased(true);
            season.setFatherOnlyOnTv(parent.isOnlyOnTv());
        } else if (parent.isRented()) {
            season.setFatherRented(parent.isRented());
            season.setFatherRentedExpiration(parent.getRentedExpiration());
            season.setFatherOnlyOnTv(parent.isOnlyOnTv());
        }
        setFilmTags(season, genresMap);
        if (season.getId() != null) {
            applyBuyStatus(season.getId(), purchasedAssets, season);
            if (!season.isPurchased()) {
                applyRentStatus(season.getId(), purchasedAssets, season);
            }
        }
        // Replaces the season's stores with ones built from its availabilities. This must happen
        // before the episode loop, because fillEpisode copies the season's stores into each
        // episode.
        season.setAvailabilityStores(OfferHelper.buildCatalogEntries(season, catalogEntries, subscription));

        if (season.getEpisodes() != null) {
            for (Episode episode : season.getEpisodes()) {
                fillEpisode(season, episode, purchasedAssets);
            }
        }
        // Episodes are sorted by Episode's natural ordering, after all of them have been filled.
        if (season.getEpisodes() != null) {
            Collections.sort(season.getEpisodes());
        }
    }

    /**
     * Unlike the season and episode ids, the series id is used with no null check, and the season
     * list is iterated directly, so both must be present.
     */
    public static void fillSeries(
            Show series,
            Map<String, LocalizedTitle> genresMap,
            Subscription subscription,
            List<AssetDetails> purchasedAssets,
            List<Attribute> catalogEntries) {

        setFilmTags(series, genresMap);
        applyBuyStatus(series.getId(), purchasedAssets, series);
        if (!series.isPurchased()) {
            applyRentStatus(series.getId(), purchasedAssets, series);
        }
        for (Season season : series.getSeasons()) {
            fillSeason(series, season, genresMap, subscription, purchasedAssets, catalogEntries);
        }
    }

    public static void fillSeriesSeason(
            Show series,
            Map<String, LocalizedTitle> genresMap,
            Subscription subscription,
            List<AssetDetails> purchasedAssets,
            List<Attribute> catalogEntries,
            int season) {
        setFilmTags(series, genresMap);

        applyBuyStatus(series.getId(), purchasedAssets, series);
        if (!series.isPurchased()) {
            applyRentStatus(series.getId(), purchasedAssets, series);
        }

        // Only the first season with a matching number is filled. The series then holds a new list
        // with just that season, or an empty list when none matched; for example, asking for
        // season 2 of seasons 1, 2 and 3 leaves only season 2.
        Season seasonModel = null;
        for (Season current : series.getSeasons()) {
            if (current.getSeasonNumber() == season) {
                seasonModel = current;
                fillSeason(series, current, genresMap, subscription, purchasedAssets, catalogEntries);
                break;
            }
        }
        series.setSeasons(new ArrayList<Season>());
        if (seasonModel != null) {
            series.getSeasons().add(seasonModel);
        }
    }

    /**
     * Scans purchased assets of purchase type 1 whose container id matches containerId, ignoring
     * case. Each match sets free from its availability and sets hd to true. A later available
     * match overwrites an earlier one, but the first unavailable match stops the scan, so free
     * ends false.
     */
    private static void applyBuyStatus(String containerId, List<AssetDetails> purchasedAssets, FlagsListener dest) {
        for (AssetDetails purchasedAsset: purchasedAssets) {
            if (purchasedAsset.getPurchaseType() != 1 ||
                    !containerId.equalsIgnoreCase(purchasedAsset.getContainerIdentifier())) {
                continue;
            }
            dest.setFree(purchasedAsset.isAvailable());
            dest.setHd(true);
            if (!purchasedAsset.isAvailable()) {
                return;
            }
        }
    }

    /**
     * Same scan as applyBuyStatus, but for purchase type 2; it also copies the expiration into
     * duration and sets dolby instead of hd.
     */
    private static void applyRentStatus(String containerId, List<AssetDetails> purchasedAssets, FlagsListener dest) {
        for (AssetDetails purchasedAsset : purchasedAssets) {
            if (purchasedAsset.getPurchaseType() != 2 ||
                    !containerId.equalsIgnoreCase(purchasedAsset.getContainerIdentifier())) {
                continue;
            }
            dest.setDuration(purchasedAsset.getExpiration());
            dest.setFree(purchasedAsset.isAvailable());
            dest.setDolby(true);
            if (!purchasedAsset.isAvailable()) {
                return;
            }
        }
    }
}
