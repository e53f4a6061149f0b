package com.dorvovex.tv.catalog.api;

import c.a.k;

import com.dorvovex.tv.broadcast.model.BroadcastContentCollection;
import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.content.model.ContentDetailList;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.content.model.ContentItemPage;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.guide.model.NodeList;
import com.dorvovex.tv.guide.model.ProgramList;
import com.dorvovex.tv.model.content.AssetList;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.api.model.list.ContentList;
import com.dorvovex.tv.api.model.detail.ShowList;
import com.dorvovex.tv.util.ParamCombinations;

import g.p;

import java.util.List;
import java.util.Map;

/**
 * Uses the same method names as CatalogApi but takes ParamCombinations in place of the params
 * string and needs no baseUrl. getUniversalSeries still takes a plain descriptor string.
 */
public interface ContentApi {

    /**
     * Returns the page itself, not wrapped in p as the other descriptor calls are.
     */
    public k<ContentItemPage> getChannelInfo(final ParamCombinations descriptor);

    /**
     * Get the sport broadcast list from the content catalogue
     * @param descriptor Param descriptor
     * @param store Type of content
     * @return The sport broadcast list
     */
    public k<p<BroadcastContentCollection>> getSportBroadcasts(ParamCombinations descriptor, String store);


    /**
     * Get the event list from the content catalogue
     * @param descriptor Param descriptor
     * @param store Type of content
     * @return The sport event list
     */
    public k<p<BroadcastContentCollection>> getSportEvents(ParamCombinations descriptor, String store);


    /**
     * Get the active version of a content domain from the content catalogue
     * @param store Content domain
     * @param version Version of current content
     * @return The active version information
     */
    public k<ChannelChanges> getVersionInfo(final String store, final String version);


    /**
     * Get a list of VOD stores from the content catalogue
     * @return A list of VOD stores
     */
    public k<List<Attribute>> getVodStores();


    /**
     * Get a list of genres from the content catalogue
     * @return The list of 'localized' genres
     */
    public k<List<LocalizedTitle>> getGenres();


    /**
     * Yields the same element type as getGenres.
     */
    public k<List<LocalizedTitle>> getVodGenres();

    /**
     * Get a list of seasons from the content catalogue
     * @param descriptor Param descriptor
     * @return The season list
     */
    public k<p<ContentList>> getSeasonList(ParamCombinations descriptor);

    /**
     * Takes a ParamCombinations where CatalogApi's getVodAssets takes a string descriptor.
     */
    public k<p<AssetList>> getVodAssets(ParamCombinations descriptor);

    /**
     * Takes a ParamCombinations where CatalogApi's getNextEpisodes takes a string descriptor.
     */
    public k<p<NodeList>> getNextEpisodes(ParamCombinations descriptor);

    /**
     * Get the details of multiple broadcasts from the content catalogue
     * @param descriptor Param descriptor
     * @return The broadcast details
     */
    public k<p<ContentDetailList>> getBroadcastDetailRefresh(ParamCombinations descriptor);

    /**
     * Get the details of multiple broadcasts from the content catalogue
     * @param descriptor Param descriptor
     * @return The broadcast details
     */
    public k<p<ContentDetailList>> getBroadcastDetail(ParamCombinations descriptor);
    /**
     * Returns ContentDetailPage, the type CatalogApi's getChannelDetailInfo reads, not the
     * ContentItemPage of getChannelDetail.
     */
    public k<p<ContentDetailPage>> getChannelDetailInfo(ParamCombinations descriptor);

    /**
     * Call the universal endpoint for series.
     * @return The program list for the universal series request
     */
    public k<p<ProgramList>> getUniversalSeries(final String descriptor,
                                         final String[] filterLang,
                                         final String primaryLang,
                                         final String secondaryLang,
                                         final String level,
                                         final Map<String, String> options);

    /**
     * Get series information for a video title from the content catalogue
     * @param descriptor Param descriptor
     * @return The show list object
     */
    public k<p<ShowList>> getVodSeries(ParamCombinations descriptor);
}
