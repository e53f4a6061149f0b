package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.home.banner.BannerModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import c.a.a.b.b_2;
import c.a.i.a_2;
import c.a.k;

/**
 * Banner section built from the latest recordings
 */
class BannerFetcher extends BaseBannerSection {

    // time of the last fetch
    long lastFetchTime = 0;

    /**
     * BannerFetcher constructor
     *
     * @param bannerModel
     */
    BannerFetcher(BannerModel bannerModel) {
        super(bannerModel);
    }

    /**
     * Parse the filter queries
     *
     * @param queryText
     * @return return a list of string containing the genre ids
     */
    List<String> parseGenreIds(String queryText) {
        List<String> result = new ArrayList<>();
        // The check ignores case, so a blank query or one with no genre id key gives an empty
        // list, which filterByGenres treats as no filter.
        if (StringUtils.isNullOrBlank(queryText) || !queryText.toLowerCase().contains("GenreId".toLowerCase())) {
            return result;
        }

        // Only the text after the last "=" is split, so "GenreId=12|34" gives ["12", "34"]. The
        // list from Arrays.asList has a fixed size and cannot be added to.
        queryText = queryText.substring(queryText.lastIndexOf("=") + 1);
        return Arrays.asList(queryText.split("\\|"));
    }

    /**
     * Filter the content genres by the given genre ids. The full map is returned when nothing matches
     *
     * @param fullGenreMap
     * @param filterIds
     * @return
     */
    Map<String, LocalizedTitle> filterByGenres(Map<String, LocalizedTitle> fullGenreMap, List<String> filterIds) {

        // An empty filter keeps every genre.
        if (filterIds.size() == 0) {
            return fullGenreMap;
        }

        Map<String, LocalizedTitle> filteredMap = new HashMap<>();
        for (Map.Entry<String, LocalizedTitle> genre : fullGenreMap.entrySet()) {
            if (filterIds.contains(genre.getKey())) {
                filteredMap.put(genre.getKey(), genre.getValue());
            }
        }

        // A filter that matches no key shows all genres rather than none.
        return filteredMap.size() > 0 ? filteredMap : fullGenreMap;
    }

    /**
     * Retrieve the key of the specific item. In this case can be null if
     * the broadcast has no recording event
     *
     * @param broadcast
     * @return
     */
    @Override
    protected String itemKey(final Broadcast broadcast) {
        return broadcast.getRecordingEvent() != null ? broadcast.getRecordingEvent().getBroadcastId() : null;
    }

    /**
     * Refreshes the item details when the last fetch is still current, otherwise reloads the section
     */
    @Override
    public void stop() {
        // the last fetch is not older than the last recordings update, so only the item details are refreshed
        if (lastFetchTime != 0 && lastFetchTime >= ServiceLocator.recordingManager.getLastModified() && ServiceLocator.recordingManager.getLastModified() != 0) {
            // Reached only when both timestamps are non-zero and the fetch is not older than the
            // last update. A zero on either side always leads to a full load.
            fetchBannerItems();
        }
        // otherwise we reload the whole data
        else {
            load();
        }
    }

    /**
     * Fetching rules for this banner section
     */
    @Override
    void fetch() {

        // if we have not an appropriate data object we skip the fetching
        if (getData() == null) {
            return;
        }

        // Position 1 is set before the request. ItemsLoadObserver sets 2 only once a non-empty
        // item list arrives.
        getData().setPosition(1);

        // The recordings, channels and metadata are combined by BannerListCombiner, and the result
        // goes to TimedBannerObserver.
        k.a(
                ServiceLocator.recordingManager.getRecordings(RecordingFilterMode.LATEST, false),
                ServiceLocator.channelManager.getCurrentChannels(),
                ServiceLocator.accountService.fetchDeviceMap(),
                new BannerListCombiner(this)
        ).a(b_2.a())
                .b(a_2.b())
                .a(new TimedBannerObserver(this));
    }
}
