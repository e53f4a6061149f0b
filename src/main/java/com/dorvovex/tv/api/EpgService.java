/*
 * Fetches sport events, broadcasts, VOD assets, seasons, series and channel schedules from the
 * content API. Each request is a ParamCombinations with comma-joined "ids" and a "level", and each
 * reply goes through a mapper class built with this service. Most fetchers skip the request and
 * hand a freshly built object or empty list to c.a.k.b when ServiceLocator reports offline or a
 * single id is null; getSearchResults, getSearchResultsForIds, getTopItems, getItemsBetweenLevel
 * and getItemReduced have no offline check. The broadcast store in the client config serves cached
 * live items and range reads, and evictCachedItems drops channels from it.
 */
package com.dorvovex.tv.api;

import android.text.TextUtils;

import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.guide.model.Program;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.ParamCombinations;
import com.dorvovex.tv.cache.ClientConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EpgService extends BaseService {

    public EpgService(AppComponent context, ClientConfig clientConfig, TokenProvider sessionManager) {
        super(context, clientConfig, sessionManager);
    }

    @Override
    public void reset() {
    }

    public c.a.k<BroadcastContent> getDetail(String Eventid) {
        // The level is fixed; a null id or offline state returns a new BroadcastContent without a
        // request.
        String level = "normal";
        if (Eventid == null || ServiceLocator.isOffline()) {
            return c.a.k.b(new BroadcastContent());
        }
        // Assumes at least one filter language: get(0) on an empty list throws
        // IndexOutOfBoundsException.
        String language = LanguageUtils.getFilterLanguages().get(0);
        ParamCombinations params = new ParamCombinations();
        // A single id is sent as given, with no joining.
        params.withValues("ids", Eventid);
        params.withValues("level", level);
        return context.contentApi.getSportEvents(params, language)
                .b(new FirstEntryMapper(this));
    }

    public c.a.k<List<BroadcastContent>> getDetails(List<String> channelIds) {
        String level = "normal";
        if (ServiceLocator.isOffline()) {
            // The cast pins the generic type of the empty list handed back while offline.
            return c.a.k.b((List<BroadcastContent>) new ArrayList<BroadcastContent>());
        }
        String language = LanguageUtils.getFilterLanguages().get(0);
        ParamCombinations params = new ParamCombinations();
        // Ids are joined with commas, e.g. ["a","b"] becomes "a,b".
        params.withValues("ids", TextUtils.join(",", channelIds));
        params.withValues("level", level);
        return context.contentApi.getSportEvents(params, language)
                .b(new EntryListMapper(this));
    }

    /**
     * Same request shape as getDetail, but it queries sport broadcasts and uses SecondEntryMapper.
     */
    public c.a.k<BroadcastContent> getDetailItem(String Eventid) {
        String level = "normal";
        if (Eventid == null || ServiceLocator.isOffline()) {
            return c.a.k.b(new BroadcastContent());
        }
        String language = LanguageUtils.getFilterLanguages().get(0);
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", Eventid);
        params.withValues("level", level);
        return context.contentApi.getSportBroadcasts(params, language)
                .b(new SecondEntryMapper(this));
    }

    public c.a.k<List<Asset>> getGuideItems(List<String> broadcastIds, boolean isSearch) {
        // isSearch selects "minimal", otherwise "normal"; getGuideItemsList always passes false.
        String level = isSearch ? "minimal" : "normal";
        if (ServiceLocator.isOffline()) {
            return c.a.k.b((List<Asset>) new ArrayList<Asset>());
        }
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", TextUtils.join(",", broadcastIds));
        params.withValues("level", level);
        // This request carries no language argument, unlike the sport calls.
        return context.contentApi.getVodAssets(params)
                .b(new TitleListMapper(this));
    }

    public c.a.k<List<Asset>> getGuideItemsList(List<String> broadcastIds) {
        return getGuideItems(broadcastIds, false);
    }

    public c.a.k<Asset> getSeriesItem(String broadcastId) {
        if (ServiceLocator.isOffline()) {
            // Only offline state short-circuits here; broadcastId is sent as given.
            return c.a.k.b(new Asset());
        }
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", broadcastId);
        params.withValues("level", "normal");
        return context.contentApi.getVodAssets(params)
                .b(new FirstTitleMapper(this));
    }

    public c.a.k<List<Season>> getSeriesItems(List<String> broadcastId) {
        if (ServiceLocator.isOffline()) {
            return c.a.k.b((List<Season>) new ArrayList<Season>());
        }
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", TextUtils.join(",", broadcastId));
        params.withValues("level", "normal");
        // Season lists are requested for all joined ids in one call.
        return context.contentApi.getSeasonList(params)
                .b(new ResultListMapper(this));
    }

    public c.a.k<Show> getBriefItem(String broadcastId) {
        // A null id or offline state returns a new Show without a request.
        if (broadcastId == null || ServiceLocator.isOffline()) {
            return c.a.k.b(new Show());
        }
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", broadcastId);
        params.withValues("level", "normal");
        return context.contentApi.getVodSeries(params)
                .b(new FirstDetailMapper(this));
    }

    public c.a.k<List<Show>> getBriefItems(List<String> broadcastIds) {
        if (ServiceLocator.isOffline()) {
            return c.a.k.b((List<Show>) new ArrayList<Show>());
        }
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", TextUtils.join(",", broadcastIds));
        params.withValues("level", "normal");
        return context.contentApi.getVodSeries(params)
                .b(new DetailListMapper(this));
    }

    public c.a.k<ContentDetail> getItemsByIds(String Eventid) {
        String level = "normal";
        if (Eventid == null || ServiceLocator.isOffline()) {
            return c.a.k.b(new ContentDetail());
        }
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", Eventid);
        params.withValues("level", level);
        // Broadcast detail for one id, reduced to a single ContentDetail by FirstChannelMapper.
        return context.contentApi.getBroadcastDetail(params)
                .b(new FirstChannelMapper(this));
    }

    public c.a.k<Program> getSearchResults(String channelId, String lookAhead, Map<String, String> flags) {
        String level = "normal";
        // The first language in the order is required; the second is used only when more than one
        // language is configured, otherwise it stays null.
        String prefLanguage = LanguageUtils.getLanguageOrder().get(0);
        String localLanguage = null;
        if (LanguageUtils.getLanguagesCount() > 1) {
            localLanguage = LanguageUtils.getLanguageOrder().get(1);
        }
        // The merged array and the two separate languages are all passed on, e.g. lookAhead "de",
        // pref "en", local null gives the two entries "de" and "en".
        String[] languages = uniqueStrings(lookAhead, prefLanguage, localLanguage);
        return context.contentApi.getUniversalSeries(channelId, languages, prefLanguage, localLanguage, level, flags)
                .b(new FirstItemMapper(this));
    }

    // Distinct languages without null entries
    private String[] uniqueStrings(String lookAhead, String prefLanguage, String localLanguage) {
        // HashSet drops duplicates and keeps no order, so the array order is arbitrary; e.g.
        // ("en","en","fr") yields two entries.
        Set<String> set = new HashSet<>();
        set.add(prefLanguage);
        set.add(localLanguage);
        set.add(lookAhead);
        // Drops the null that appears when there is no second language or no lookAhead.
        set.remove(null);
        String[] array = set.toArray(new String[set.size()]);
        return array;
    }

    public c.a.k<List<Program>> getSearchResultsForIds(List<String> channelIds, String lookAhead, Map<String, String> flags) {
        // Same as getSearchResults except the "minimal" level and comma-joined ids.
        String level = "minimal";
        String prefLanguage = LanguageUtils.getLanguageOrder().get(0);
        String localLanguage = null;
        if (LanguageUtils.getLanguagesCount() > 1) {
            localLanguage = LanguageUtils.getLanguageOrder().get(1);
        }
        String ids = TextUtils.join(",", channelIds);
        String[] languages = uniqueStrings(lookAhead, prefLanguage, localLanguage);
        return context.contentApi.getUniversalSeries(ids, languages, prefLanguage, localLanguage, level, flags)
                .b(new ItemListMapper(this));
    }

    public c.a.k<ContentItem> getItemReduced(Channel channel) {
        List<Integer> channelIds = new ArrayList<>();
        // A one-element list gives the join and ChannelListMapper2 the same shape that getTopItems
        // uses.
        channelIds.add(channel.getId());
        long currentTime = DateUtils.currentTime();
        // Both the cache lookup and the request use now plus 60000 ms, one minute ahead, and the
        // request sends that instant as both start and end.
        String time = DateUtils.formatCompact(currentTime + 60000L);
        // A cached item one minute ahead is returned without a request
        ContentItem cachedItem = client.getBroadcastStore().getLiveBroadcast(channel.getId(), currentTime + 60000L);
        // A cache hit must also carry the requested channel id; anything else falls through to a
        // request.
        if (cachedItem != null && cachedItem.getChannelId() == channel.getId()) {
            return c.a.k.b(cachedItem);
        }
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", TextUtils.join(",", channelIds));
        params.withValues("start", time);
        params.withValues("end", time);
        params.withValues("level", "reduced");
        return context.contentApi.getChannelDetailInfo(params)
                .b(new ChannelListMapper2(this, channelIds, channel));
    }

    public c.a.k<List<ContentDetail>> getMinimalItemsById(String channelIds) {
        // The ids arrive already as one string and are sent as is; null or offline gives an empty
        // list.
        if (channelIds == null || ServiceLocator.isOffline()) {
            return c.a.k.b((List<ContentDetail>) new ArrayList<ContentDetail>());
        }
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", channelIds);
        params.withValues("level", "minimal");
        return context.contentApi.getNextEpisodes(params)
                .b(new ChannelListMapper(this));
    }

    public List<ContentItem> getCachedItems(List<Integer> allChannelIds, long time) {
        // Read from the broadcast store only; no request and no offline check.
        return client.getBroadcastStore().getBroadcasts(allChannelIds, time);
    }

    public List<ContentItem> getCachedItemsSince(List<Integer> allChannelIds, long minTime) {
        // Store read with a lower time bound; no request is made.
        return client.getBroadcastStore().getBroadcastsWithNext(allChannelIds, minTime);
    }

    public List<ContentItem> getCachedItemsBetween(List<Integer> allChannelIds, long from, long to) {
        // Store read bounded by from and to; no request is made.
        return client.getBroadcastStore().getBroadcastsBetween(allChannelIds, from, to);
    }

    public c.a.k<List<ContentDetail>> getItemsByList(List<String> broadcastIds) {
        // Uses the "normal" level, because isSearch is false.
        return getMinimalItems(broadcastIds, false);
    }

    public c.a.k<List<ContentDetail>> getMinimalItems(List<String> broadcastIds, boolean isSearch) {
        String level = isSearch ? "minimal" : "normal";
        if (ServiceLocator.isOffline()) {
            return c.a.k.b((List<ContentDetail>) new ArrayList<ContentDetail>());
        }
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", TextUtils.join(",", broadcastIds));
        params.withValues("level", level);
        // Uses the detail-refresh endpoint, unlike getItemsByIds.
        return context.contentApi.getBroadcastDetailRefresh(params)
                .b(new ChannelsMapper(this));
    }

    void evictCachedItems(List<Integer> oldIds) {
        // Package-private; ResumeConsumer calls it through ServiceLocator.epgService when the
        // catalog version changes.
        client.getBroadcastStore().deleteByChannelIds(oldIds);
    }

    public c.a.k<ContentDetailPage> getTopItems(List<Channel> sectionChannels, int count) {
        List<Integer> range = new ArrayList<>();
        // Clamps count so the loop cannot run past the list, e.g. 5 channels with count 8 gives 5
        // ids; a negative count adds no ids.
        if (count > sectionChannels.size()) {
            count = sectionChannels.size();
        }
        // Sorts the caller's list in place before taking the first count entries, so the caller
        // sees the new order and the mapper gets the sorted list.
        Collections.sort(sectionChannels, new ItemIndexComparator(this));
        for (int i = 0; i < count; i++) {
            range.add(sectionChannels.get(i).getId());
        }
        // Uses the same one-minute-ahead instant as getItemReduced, but with no cache check.
        String time = DateUtils.formatCompact(DateUtils.currentTime() + 60000L);
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", TextUtils.join(",", range));
        params.withValues("start", time);
        params.withValues("end", time);
        params.withValues("level", "reduced");
        return context.contentApi.getChannelDetailInfo(params)
                .b(new ItemsIdMatcher(this, range, sectionChannels));
    }

    public void prefetchItem(int itemId) {
        // Builds CleanOldEntries for itemId and starts the chain with i(); the method returns
        // void, so callers get no completion or error signal.
        c.a.k.b(new CleanOldEntries(this, itemId))
                .b(c.a.i.a_2.b())
                .a(c.a.i.a_2.b())
                .i();
    }

    public c.a.k<List<PagedResult<ContentItem>>> getItemsBetween(List<Integer> allChannelIds, long from, long to) {
        // The "normal" level is used, because isSearch is false.
        return getItemsBetweenLevel(allChannelIds, from, to, false);
    }

    public c.a.k<List<PagedResult<ContentItem>>> getItemsBetweenLevel(List<Integer> allChannelIds, long from, long to, boolean isSearch) {
        String level = isSearch ? "minimal" : "normal";
        // Sorts the caller's list in place so ids join in ascending order, e.g. [30,4,12] becomes
        // "4,12,30".
        Collections.sort(allChannelIds);
        ParamCombinations params = new ParamCombinations();
        params.withValues("ids", TextUtils.join(",", allChannelIds));
        // from and to use the same time base as DateUtils.currentTime and are formatted with
        // formatCompact.
        params.withValues("start", DateUtils.formatCompact(from));
        params.withValues("end", DateUtils.formatCompact(to));
        params.withValues("level", level);
        return context.contentApi.getChannelInfo(params)
                .b(new ScheduleResultConsumer(this))
                .b(new ExtractItemList(this));
    }

}
