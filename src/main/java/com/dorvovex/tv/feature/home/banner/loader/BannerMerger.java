/*
 * Builds the merged banner list from fetched broadcasts, guide assets, scheduled recording events
 * and stored content items, for the ids that MergedBannerLoader collected. When a fetched item
 * matches an id in the secondary or primary list, the item is marked as downloaded (domain type
 * 100, availability 1) and the id is removed from that list. The final pass over stored content
 * items therefore builds only the ids that nothing else covered. The result is sorted with
 * DescendingTimeComparator and filtered by MergedBannerLoader.filterAvailable.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import android.util.SparseArray;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import c.a.d.i;

class BannerMerger implements i<List<ContentDetail>, List<Asset>, SparseArray<Channel>, Map<String, LocalizedTitle>, Map<String, LocalizedTitle>,
        Subscription, List<AssetDetails>, List<RecordingSchedule>, List<Broadcast>> {


    /**
     * MergedBannerLoader passes its request list of upcoming plus secondary ids here, so the first
     * pass tracks those ids rather than the finished ones.
     */
    final List allIds;
    /**
     * secondaryIds and primaryIds are the loader's own lists and a shrinks them in place, so a
     * second call on this instance sees fewer ids.
     */
    final List secondaryIds;
    final List featuredIds;
    final List primaryIds;
    /**
     * Receives the loader's finished ids; an asset found both here and in primaryIds gets an extra
     * unmarked copy.
     */
    final List cloneIds;
    final List extraItems;
    final Map itemsByKey;

    final MergedBannerLoader owner;

    BannerMerger(MergedBannerLoader sectionOwner, List all, List secondaryIds, List featuredIds, List primaryIds, List cloneIds, List extraItems, Map itemsByKey) {
        this.allIds = all;
        this.secondaryIds = secondaryIds;
        this.featuredIds = featuredIds;
        this.primaryIds = primaryIds;
        this.cloneIds = cloneIds;
        this.extraItems = extraItems;
        this.itemsByKey = itemsByKey;
        owner = sectionOwner;
    }

    @Override
    public List<Broadcast> a(List<ContentDetail> broadcastList, List<Asset> assetList,
                                 SparseArray<Channel> channelSparseArray, Map<String, LocalizedTitle> stringLocalizedTitleMap,
                                 Map<String, LocalizedTitle> map, Subscription subscription, List<AssetDetails> assetDetailsList,
                                 List<RecordingSchedule> schedules) throws Exception {
        // The second title map gets the first map's entries and is then used for all mapping, so
        // on a shared key the first map's title wins.
        map.putAll(stringLocalizedTitleMap);
        List<Broadcast> broadcasts = new ArrayList<>();
        // Events of action type 2, indexed by broadcast id
        Map<String, BroadcastEvent> scheduleEventMap = new HashMap<>();
        for (RecordingSchedule r : schedules) {
            if (r.getEvents() != null && !r.getEvents().isEmpty()) {
                for (BroadcastEvent event : r.getEvents()) {
                    if (event != null && event.getBroadcastId() != null) {
                        if (event.getAction() == 2) {
                            scheduleEventMap.put(event.getBroadcastId(), event);
                        }
                    }
                }
            }
        }

        // Copies the tracked ids; each id covered by a fetched broadcast is removed, leaving the
        // ids the event pass must build.
        List<String> temp = new ArrayList<>(allIds);
        for (ContentDetail detail : broadcastList) {
            Broadcast b = ContentMapper.fromBroadcast(detail, map, channelSparseArray, subscription.getFeatures(), true);
            BroadcastEvent event = scheduleEventMap.get(b.getId());
            // Recording data is attached only while SessionExpiry.isActive() returns false.
            if (event != null && !SessionExpiry.isActive()) {
                b.setAvailability(1);
                b.setRecordingEvent(event);
            }
            if (secondaryIds.contains(b.getId())) {
                if (featuredIds.contains(b.getId())) {
                    // The copy is taken before the marking below, so an id in both lists appears
                    // twice. For example, secondary [x] and featured [x] give a plain x and a
                    // marked x, and x leaves secondaryIds, so the stored item for x is skipped
                    // later.
                    broadcasts.add(b.clone());
                }
                b.setDomainType(100);
                b.setKind(21);

                b.setAvailability(1);
                b.setDownloaded(true);
                secondaryIds.remove(b.getId());
            }
            broadcasts.add(b);
            temp.remove(b.getId());
        }

        // Ids that had no broadcast are built from their scheduled event
        for (String id : temp) {
            BroadcastEvent event = scheduleEventMap.get(id);
            if (event != null) {
                Broadcast b = ContentMapper.fromEpisode(event, map, channelSparseArray);
                broadcasts.add(b);
                if (secondaryIds.contains(event.getBroadcastId())) {
                    if (featuredIds.contains(event.getBroadcastId())) {
                        broadcasts.add(b.clone());
                    }
                    b.setDomainType(100);
                    b.setKind(21);
                    b.setAvailability(1);
                    b.setDownloaded(true);
                    secondaryIds.remove(event.getBroadcastId());
                }
            }
        }

        for (Asset a : assetList) {
            Broadcast b = ContentMapper.fromProgram(a, map, channelSparseArray, subscription, assetDetailsList);

            // Assets are marked with kind 1, while broadcasts get kind 21. Removing the id keeps
            // the stored-item pass from adding the asset again.
            if (primaryIds.contains(a.getId())) {
                if (cloneIds.contains(a.getId())) {
                    broadcasts.add(b.clone());
                }
                b.setDomainType(100);
                b.setKind(1);

                b.setAvailability(1);
                b.setDownloaded(true);
                primaryIds.remove(a.getId());
            }
            broadcasts.add(b);
        }

        // Remaining ids are built from the stored content items
        for (ContentItem item : (List<ContentItem>) extraItems) {
            // Only ids still left in either list reach this point. The kind follows the stored
            // total count (1 for a single item, 21 otherwise), and the sort order becomes the
            // episode number.
            if (primaryIds.contains(item.getIdentifier()) || secondaryIds.contains(item.getIdentifier())) {
                DownloadItem downloadItem = new DownloadItem(item);
                Broadcast broadcast = ContentMapper.mergeMediaItem(downloadItem, item, map, channelSparseArray, subscription.getFeatures());
                broadcast.setDomainType(100);
                broadcast.setAvailability(1);
                broadcast.setDownloaded(true);
                if (item.getTotalCount() == 1) {
                    broadcast.setKind(1);
                    broadcast.setEpisodeNumber(item.getSortOrder());
                } else {
                    broadcast.setKind(21);
                    broadcast.setEpisodeNumber(item.getSortOrder());
                }
                broadcast.setDownloaded(true);
                broadcasts.add(broadcast);
            }
        }

        Collections.sort(broadcasts, new DescendingTimeComparator(this));

        return owner.filterAvailable(broadcasts);
    }
}
