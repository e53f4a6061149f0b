/*
 * Merges the stats reporter's finished, upcoming and scheduled entries into one banner section.
 * fetch sorts their ids into two request lists, fetches content details for one and guide items
 * for the other, together with channel, title, subscription and recording data. BannerMerger then
 * builds the list that SectionLoadObserver receives, and stop always reloads.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.feature.home.banner.BannerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import c.a.a.b.b_2;
import c.a.i.a_2;
import c.a.k;

class MergedBannerLoader extends BaseBannerSection {
    MergedBannerLoader(BannerModel data) {
        super(data);
    }

    @Override
    public void stop() {
        load();
    }

    @Override
    protected String itemKey(Broadcast item) {
        return null;
    }

    @Override
    void fetch() {
        List<BookmarkEntry> bookmarkEntries = new ArrayList<>(ServiceLocator.statsReporter.getFinished());
        List<String> allIds = new ArrayList<>();
        Map<String, BookmarkEntry> itemsByKey = new HashMap<>();
        for(BookmarkEntry e : bookmarkEntries) {
            // Entries are keyed as items, then '-', then domain; a later entry with the same key
            // from any of the three lists replaces the earlier one.
            itemsByKey.put(e.getItems() + "-" + e.getDomain(), e);
            allIds.add(e.getItems());
        }
        List<BookmarkEntry> inFinishedEntries = new ArrayList<>(ServiceLocator.statsReporter.getUpcoming());
        List<String> featured = new ArrayList<>();
        for(BookmarkEntry e : inFinishedEntries) {
            itemsByKey.put(e.getItems() + "-" + e.getDomain(), e);
            featured.add(e.getItems());
        }

        List<BookmarkEntry> completed = new ArrayList<>(ServiceLocator.statsReporter.getScheduled());
        List<String> secondary = new ArrayList<>();
        List<String> primary = new ArrayList<>();
        List<ContentItem> extraItems = new ArrayList<>();

        for(BookmarkEntry e : completed) {

            ContentItem item = ServiceLocator.bookmarkService.getItemById(e.getIdentifier());
            // A scheduled entry counts only when a stored content item exists and its duration is
            // 3. A total count of 1 puts the id in primary and any other count puts it in
            // secondary; the item is kept so BannerMerger can build from it.
            if(item != null && item.getDurationMinutes() == 3) {
                if(item.getTotalCount() == 1) {
                   primary.add(e.getItems());
                } else {
                   secondary.add(e.getItems());
                }
                extraItems.add(item);
                itemsByKey.put(e.getItems() + "-" + e.getDomain(), e);
            }
        }

        // This check uses the raw scheduled list, so the fetch still goes on when every scheduled
        // entry was filtered out above.
        if(bookmarkEntries.isEmpty() && inFinishedEntries.isEmpty() && completed.isEmpty()) {
            onLoadResult(false);
            return;
        }

        // The sets drop duplicate ids but do not keep their order.
        Set<String> tempAll = new HashSet<>();
        tempAll.addAll(allIds);
        tempAll.addAll(primary);

        Set<String> tempInProgress = new HashSet<>();
        tempInProgress.addAll(featured);
        tempInProgress.addAll(secondary);

        final List<String> allIdsList = new ArrayList<>(tempAll);
        final List<String> st = new ArrayList<>(tempInProgress);


        // An empty id list is replaced by an empty list instead of a service call. The merger
        // receives st as its first list and the finished ids in the clone slot.
        k.a(st.isEmpty() ? k.b(new ArrayList<com.dorvovex.tv.content.model.ContentDetail>()) : ServiceLocator.epgService.getItemsByList(st),
                allIdsList.isEmpty() ? k.b(new ArrayList<com.dorvovex.tv.model.content.Asset>()) : ServiceLocator.epgService.getGuideItemsList(allIdsList),
                ServiceLocator.channelManager.getChannelMap(),
                ServiceLocator.channelCacheService.getChannelMap(),
                ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.contentManager.getSubscription(),
                ServiceLocator.contentManager.getRecordings(true),
                ServiceLocator.recordingManager.getRecordings(RecordingFilterMode.LATEST, false),
                new BannerMerger(this, st, secondary, featured, primary, allIds, extraItems, itemsByKey))
                .a(b_2.a())
                .b(a_2.b()).a(new SectionLoadObserver(this));
    }
}
