package com.dorvovex.tv.catalog.api;

import c.a.k;

import com.dorvovex.tv.broadcast.model.BroadcastContentCollection;
import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.content.model.ContentDetailList;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.content.model.ContentItemPage;
import com.dorvovex.tv.content.model.LocalizedTitleList;
import com.dorvovex.tv.guide.model.NodeList;
import com.dorvovex.tv.guide.model.ProgramList;
import com.dorvovex.tv.model.content.AssetList;
import com.dorvovex.tv.model.content.AttributeList;
import com.dorvovex.tv.api.model.list.ContentList;
import com.dorvovex.tv.api.model.detail.ShowList;

import g.b.q;
import g.b.r;
import g.p;

import java.util.Map;

/**
 * baseUrl is put directly in front of each path, so it has to end with a separator: "base/" gives
 * "base/tv/channels/detail/(x)". Params values go in with encoded = true inside the template's
 * parentheses, so they are sent as given. store follows "sport" with no separator, so it supplies
 * its own leading slash or is empty: "/x" gives "sport/x/events/list/(...)", and "" gives
 * "sport/events/list/(...)". domain and current_version are likewise appended right after
 * "version" and "active". The universal series ids fill {ids} without parentheses. Its other
 * arguments are bound by their annotation names (filterLang, primaryLang, secondaryLang, level),
 * and the options map adds entries of its own. getActiveVersion returns ChannelChanges directly
 * rather than wrapped in p.
 */
public interface CatalogApi {
    /**
     * Get the channel details from the content catalogue
     * @param baseUrl Platform url
     * @param descriptor Param descriptor
     * @return The info of the requested channel
     */
    @g.b.e_2("{baseUrl}tv/channels/detail/({params})")
    k<p<ContentItemPage>> getChannelDetail(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                                              @g.b.p(encoded = true, value = "params") final String descriptor);
    /**
     * Get the event list from the content catalogue
     * @param baseUrl Platform url
     * @param descriptor Param descriptor
     * @return The sport event list
     */
    @g.b.e_2("{baseUrl}sport{store}/events/list/({params})")
    k<p<BroadcastContentCollection>> getSportEvents(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                                                      @g.b.p(encoded = true, value = "store") final String store,
                                                      @g.b.p(encoded = true, value = "params") final String descriptor);

     /**
     * Get the sport broadcast list from the content catalogue
     * @param baseUrl Platform url
     * @param descriptor Param descriptor
     * @return The sport broadcast list
     */
    @g.b.e_2("{baseUrl}sport{store}/broadcasts/list/({params})")
    k<p<BroadcastContentCollection>> getSportBroadcasts(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                                                          @g.b.p(encoded = true, value = "store") final String store,
                                                          @g.b.p(encoded = true, value = "params") final String descriptor);

    /**
     * Get series information for a video title from the content catalogue
     * @param baseUrl Platform url
     * @param descriptor Param descriptor
     * @return The show list object
     */
    @g.b.e_2("{baseUrl}vod/series/list/({params})")
    k<p<ShowList>> getVodSeries(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                           @g.b.p(encoded = true, value = "params") final String descriptor);

    /**
     * Get a list of VOD stores from the content catalogue
     * @param baseUrl Platform url
     * @return A list of VOD stores
     */
    @g.b.e_2("{baseUrl}vod/stores/list/")
    k<p<AttributeList>> getVodStores(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl);

    /**
     * The query is fixed in the path: all genre ids at normal level, so the call takes only
     * baseUrl.
     */
    @g.b.e_2("{baseUrl}tv/genres/list/(ids=all;level=normal)")
    k<p<LocalizedTitleList>> getTvGenres(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl);

    /**
     * Same fixed query as getTvGenres, under the vod path.
     */
    @g.b.e_2("{baseUrl}vod/genres/list/(ids=all;level=normal)")
    k<p<LocalizedTitleList>> getVodGenres(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl);

    @g.b.e_2("{baseUrl}tv/broadcasts/detail/({params})")
    k<p<ContentDetailList>> getBroadcastDetail(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                                               @g.b.p(encoded = true, value = "params") final String descriptor);

    /**
     * Same path and response type as getBroadcastDetail.
     */
    @g.b.e_2("{baseUrl}tv/broadcasts/detail/({params})")
    k<p<ContentDetailList>> getBroadcastDetailRefresh(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                                               @g.b.p(encoded = true, value = "params") final String descriptor);

    @g.b.e_2("{baseUrl}tv/nextepisodes/list/({params})")
    k<p<NodeList>> getNextEpisodes(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                                       @g.b.p(encoded = true, value = "params") final String descriptor);

    /**
     * The descriptor is wrapped in parentheses, like the other list paths.
     */
    @g.b.e_2("{baseUrl}vod/assets/list/({params})")
    k<p<AssetList>> getVodAssets(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                                 @g.b.p(encoded = true, value = "params") final String descriptor);


    /**
     * Same path as getChannelDetail, but the body is read as ContentDetailPage instead of
     * ContentItemPage.
     */
    @g.b.e_2("{baseUrl}tv/channels/detail/({params})")
    k<p<ContentDetailPage>> getChannelDetailInfo(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                                                 @g.b.p(encoded = true, value = "params") final String descriptor);

    /**
     * Call the universal endpoint for series.
     * @param baseUrl Platform url
     * @return The program list for the universal series request
     */
    @g.b.e_2("{baseUrl}universal/series/{ids}")
    k<p<ProgramList>> getUniversalSeries(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                                  @g.b.p(encoded = true, value = "ids") final String descriptor,
                                  @q(encoded = true, value = "filterLang") final String[] filterLang,
                                  @q(encoded =true, value = "primaryLang") final String primaryLang,
                                  @q(encoded =true, value = "secondaryLang") final String secondaryLang,
                                  @q(encoded =true, value = "level") final String level,
                                  @r Map<String, String> options);

    /**
     * Get the active version of a content domain from the content catalogue
     * @param baseUrl Platform url
     * @param store Content domain
     * @param version Version of current content
     * @return The active version information
     */
    @g.b.e_2("{baseUrl}version{domain}/active{current_version}")
    k<ChannelChanges> getActiveVersion(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl,
                                  @g.b.p(encoded = true, value = "domain") final String store,
                                  @g.b.p(encoded = true, value = "current_version") final String version);

    /**
     * Get a list of seasons from the content catalogue
     * @param baseUrl Platform url
     * @param descriptor Param descriptor
     * @return The season list
     */
    @g.b.e_2("{baseUrl}vod/season/list/({params})")
    k<p<ContentList>> getSeasonList(@g.b.p(encoded = true, value = "baseUrl") final String baseUrl, @g.b.p(encoded = true, value = "params") final String descriptor);
}
