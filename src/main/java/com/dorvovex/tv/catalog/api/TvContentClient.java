/*
 * Implements ContentApi by forwarding each request to a CatalogApi service, taking the catalog
 * base URL from the provider's endpoint configuration on every call. Most methods that take
 * ParamCombinations send only its first value. getChannelInfo instead makes one channel-detail
 * call per value and passes the chained result to a ChannelMerger. The genre and store lookups run
 * the service result through an extractor built with this client, and the other methods return the
 * service result unchanged. getVersionInfo and the two sport methods first build path segments
 * from their string arguments.
 */
package com.dorvovex.tv.catalog.api;

import c.a.k;

import com.dorvovex.tv.content.model.ContentDetailList;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.content.model.ContentItemPage;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.broadcast.model.BroadcastContentCollection;
import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.guide.model.NodeList;
import com.dorvovex.tv.guide.model.ProgramList;
import com.dorvovex.tv.api.model.detail.ShowList;
import com.dorvovex.tv.api.model.list.ContentList;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.model.content.AssetList;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.util.ParamCombinations;
import com.dorvovex.tv.util.StringUtils;

import g.p;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TvContentClient implements ContentApi {

    /**
     * Created once in the constructor from the shared ApiClient instance, and every method below
     * sends its request through this one CatalogApi object.
     */
    private final CatalogApi service;
    /**
     * The URL is not cached here: each method asks the provider for the endpoint configuration
     * when it is called, so the catalog URL is read per request.
     */
    private final AppConfig provider;

    public TvContentClient(final AppConfig provider) {
        this.provider = provider;
        this.service = ApiClient.getInstance().getRetrofit().a(CatalogApi.class);
    }

    @Override
    public k<List<LocalizedTitle>> getVodGenres() {
        return service.getVodGenres(provider.getEndpointConfig().getCatalogUrl())
                .b(new ContentListExtractor(this));
    }

    @Override
    public k<p<ContentDetailPage>> getChannelDetailInfo(final ParamCombinations parameters) {
        // Only the first value of parameters is sent and any later values are ignored. The same
        // holds for every single-request method below that takes ParamCombinations.
        return service.getChannelDetailInfo(provider.getEndpointConfig().getCatalogUrl(), parameters.getValues().get(0));
    }

    @Override
    public k<ChannelChanges> getVersionInfo(final String store, final String version) {
        final String productType;
        // Switching on a null store throws NullPointerException. Any value not matched exactly,
        // including other capitalisations, falls back to "/tv".
        switch (store) {
            case "Sport":
                productType = "/sport";
                break;
            case "VOD":
                productType = "/vod";
                break;
            default:
                productType = "/tv";

        }
        // A null or blank version leaves the segment out. Otherwise it is wrapped, e.g. "VOD"
        // and "42" give "/vod" and "/(42)". Locale.ENGLISH keeps the formatting independent of the
        // device locale.
        String versionSpecifier = StringUtils.isNullOrBlank(version) ? "" : String.format(Locale.ENGLISH, "/(%s)", version);
        // The product segment and the version segment go to the service as separate arguments,
        // e.g. "/vod" and "" when no version is given.
        return service.getActiveVersion(provider.getEndpointConfig().getCatalogUrl(), productType, versionSpecifier);
    }

    @Override
    public k<p<ContentList>> getSeasonList(final ParamCombinations parameters) {
        return service.getSeasonList(provider.getEndpointConfig().getCatalogUrl(), parameters.getValues().get(0));
    }

    @Override
    public k<ContentItemPage> getChannelInfo(final ParamCombinations parameters) {
        // Starts from k.b() and reassigns results once per parameter value, so each value, in list
        // order, adds one loadNodes call to the chain.
        k<p<ContentItemPage>> results = k.b();
        for (String p : parameters.getValues()) {
            results = results.b(loadNodes(p));
        }
        // The chained results pass through a ChannelMerger built with this client before the final
        // c() call.
        return results.j().b(new ChannelMerger(this)).c();
    }

    /**
     * Makes the channel-detail request for one parameter value against the current catalog URL,
     * and getChannelInfo calls it once per value.
     */
    private k<p<ContentItemPage>> loadNodes(final String parameters) {
        return service.getChannelDetail(provider.getEndpointConfig().getCatalogUrl(), parameters);
    }

    @Override
    public k<p<NodeList>> getNextEpisodes(final ParamCombinations parameters) {
        return service.getNextEpisodes(provider.getEndpointConfig().getCatalogUrl(), parameters.getValues().get(0));
    }

    @Override
    public k<List<LocalizedTitle>> getGenres() {
        return service.getTvGenres(provider.getEndpointConfig().getCatalogUrl()).b(new GenreListExtractor(this));
    }

    @Override
    public k<p<BroadcastContentCollection>> getSportEvents(final ParamCombinations parameters, final String recordings) {
        // recordings gets a leading slash with no blank check, unlike the version in
        // getVersionInfo: "2" gives "/2" and an empty string gives "/".
        final String version = "/" + recordings;
        return service.getSportEvents(provider.getEndpointConfig().getCatalogUrl(), version, parameters.getValues().get(0));
    }

    @Override
    public k<p<ShowList>> getVodSeries(final ParamCombinations parameters) {
        return service.getVodSeries(provider.getEndpointConfig().getCatalogUrl(), parameters.getValues().get(0));
    }

    @Override
    public k<p<BroadcastContentCollection>> getSportBroadcasts(final ParamCombinations parameters, final String recordings) {
        final String version = "/" + recordings;
        return service.getSportBroadcasts(provider.getEndpointConfig().getCatalogUrl(), version, parameters.getValues().get(0));
    }

    @Override
    public k<p<AssetList>> getVodAssets(final ParamCombinations parameters) {
        return service.getVodAssets(provider.getEndpointConfig().getCatalogUrl(), parameters.getValues().get(0));
    }

    @Override
    public k<p<ContentDetailList>> getBroadcastDetail(final ParamCombinations parameters) {
        return service.getBroadcastDetail(provider.getEndpointConfig().getCatalogUrl(), parameters.getValues().get(0));
    }

    @Override
    public k<List<Attribute>> getVodStores() {
        return service.getVodStores(provider.getEndpointConfig().getCatalogUrl())
                .b(new AssetListExtractor(this));
    }

    @Override
    public k<p<ContentDetailList>> getBroadcastDetailRefresh(final ParamCombinations parameters) {
        return service.getBroadcastDetailRefresh(provider.getEndpointConfig().getCatalogUrl(), parameters.getValues().get(0));
    }

    @Override
    public k<p<ProgramList>> getUniversalSeries(final String query, final String[] sort, final String size, final String page, final String domains, final Map<String, String> filters) {
        // Every search argument, including the sort array and the filters map, is forwarded
        // unchanged, and no paging or filter defaults are added here.
        return service.getUniversalSeries(provider.getEndpointConfig().getCatalogUrl(), query, sort, size, page, domains, filters);
    }
}
