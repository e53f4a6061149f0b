/*
 * Picks which related sport broadcast of a Broadcast to open, then hands the Broadcast to the
 * ItemOpener. load runs fetchItems, which reaches fetchByIds either directly or through
 * LoadMapper. MergeFunction then stores the subscription features in userProfile and calls
 * filterByLanguage and pickBest. Remaining ties pass down pickMostCompatible, pickShortest,
 * pickLatest and pickLowestRank in that order, each keeping only the entries tied on its own
 * measure. LoadObserver takes the result and calls the opener.
 */
package com.dorvovex.tv.launch;

import android.util.Pair;

import c.a.k;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.channel.ChannelShape;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.util.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DefaultContentLoader implements ContentLoader {
    /**
     * Used by LoadObserver on both the result and the error path.
     */
    ItemOpener opener;
    /**
     * Written by MergeFunction before it calls pickBest, which passes it to
     * RecordingAvailability.getStatus; shared by every load on this instance.
     */
    Features userProfile;

    public DefaultContentLoader(ItemOpener opener) {
        this.opener = opener;
    }

    /**
     * Collects the entries whose start time equals the minimum. One collected
     * entry is returned directly, and several go to pickLatest.
     */
    private ContentItem pickShortest(LinkedHashMap<String, Pair<ContentItem, Channel>> result) {
        // Entries tied on the smallest start so far; a strictly smaller start clears it.
        LinkedHashMap<String, Pair<ContentItem, Channel>> shortest = new LinkedHashMap<>();
        long shortestTime = Long.MAX_VALUE;
        String id = "";
        for (Map.Entry<String, Pair<ContentItem, Channel>> entry : result.entrySet()) {
            // Example: starts 100, 50, 50 leave the two 50s after the second entry clears the
            // first, so pickLatest decides.
            if (entry.getValue().first.getStartMillis() <= shortestTime) {
                if (entry.getValue().first.getStartMillis() < shortestTime) {
                    shortest.clear();
                }
                shortest.put(entry.getKey(), entry.getValue());
                shortestTime = entry.getValue().first.getStartMillis();
                id = entry.getKey();
            }
        }
        if (shortest.isEmpty()) {
            return new ContentItem();
        } else if (shortest.size() > 1){
            return pickLatest(shortest);
        }
        return shortest.get(id).first;
    }

    /**
     * Returns the entries listing the default language (or the current one when no default is
     * set), else those listing "de", else the input unchanged. Example: with "en", "en,de" goes to
     * the first group, "de" to the second, "fr" to neither.
     */
    HashMap<String, Pair<ContentItem, Channel>> filterByLanguage(HashMap<String, Pair<ContentItem, Channel>> result) {
        HashMap<String, Pair<ContentItem, Channel>> filter1 = new HashMap<>();
        HashMap<String, Pair<ContentItem, Channel>> filter2 = new HashMap<>();
        if(!result.isEmpty()){
            for(Map.Entry<String, Pair<ContentItem, Channel>> entry:result.entrySet()){
                String defLang = LanguageUtils.getDefaultLanguage() != null ? LanguageUtils.getDefaultLanguage() : LanguageUtils.getCurrentLanguage();
                // Languages are compared as exact strings after splitting on commas.
                String[] ciLang = entry.getValue().first.getLanguage().split(",");
                boolean match = false;
                for(String lang:ciLang){
                    if(lang.equals(defLang)){
                        match = true;
                        break;
                    }
                }
                if(match){
                    filter1.put(entry.getKey(), entry.getValue());
                } else if(Arrays.asList(ciLang).contains("de")){
                    filter2.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if(filter1.isEmpty()){
            if(!filter2.isEmpty()){
                return filter2;
            } else {
                return result;
            }
        }
        return filter1;
    }

    /**
     * MergeFunction uses this to test whether a broadcast id equals any asset's subject; an empty
     * list gives false.
     */
    final boolean hasItemWithId(String id, List<AssetDetails> assets) {
        for (AssetDetails asset : assets) {
            if (asset.getSubject().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A broadcast that already has a related broadcast id goes straight to fetchByIds; otherwise
     * its detail is fetched by id and LoadMapper turns it into a Broadcast first.
     */
    private k<ContentItem> fetchItems(final Broadcast item) {
        if (item.getRelatedBrodcastId() != null && !item.getRelatedBrodcastId().isEmpty()) {

            return fetchByIds(item);

        }
        return ServiceLocator.epgService.getDetail(item.getId()).a(new LoadMapper(this));
    }

    /**
     * Keeps the lowest-priced entries twice: over all entries, and over entries other than free
     * ones with availability status 5; the second group wins when non-empty. Example: A free with
     * status 5 and B at 3.0 return B.
     */
    ContentItem pickBest(HashMap<String, Pair<ContentItem, Channel>> result) {
        LinkedHashMap<String, Pair<ContentItem, Channel>> minPrice = new LinkedHashMap<>();
        LinkedHashMap<String, Pair<ContentItem, Channel>> minAvailablePrice = new LinkedHashMap<>();
        double price = Double.MAX_VALUE;
        String id = "";
        double priceAvailable = Double.MAX_VALUE;
        String idMinAvailable = "";
        for (Map.Entry<String, Pair<ContentItem, Channel>> entry : result.entrySet()) {
            double entryPrice = entry.getValue().first.getPrice();
            int availability = RecordingAvailability.getStatus(DateUtils.startOfDay(entry.getValue().first.getStartMillis()),
                    DateUtils.startOfDay(entry.getValue().first.getEndMillis()), entry.getValue().second, userProfile, null, true);
            if (entryPrice <= price) {
                if (entryPrice < price) {
                    minPrice.clear();
                }
                minPrice.put(entry.getKey(), entry.getValue());
                price = entry.getValue().first.getPrice();
                id = entry.getKey();
            }
            if (entryPrice <= priceAvailable && (entryPrice != 0.0 || availability != 5)) {//prefer the free items which can be played
                if (entryPrice < priceAvailable) {
                    minAvailablePrice.clear();
                }
                minAvailablePrice.put(entry.getKey(), entry.getValue());
                priceAvailable = entry.getValue().first.getPrice();
                idMinAvailable = entry.getKey();
            }
        }
        if (minPrice.isEmpty() && minAvailablePrice.isEmpty()) {
            return new ContentItem();
        } else if (minAvailablePrice.isEmpty()) {
            // All entries in the group share one price and Collections.sort is stable, so their
            // order is kept before the tie goes to pickMostCompatible.
            LinkedHashMap<String, Pair<ContentItem, Channel>> minAvail = sortByPrice(minPrice);
            if (minAvail.size() > 1) {
                return pickMostCompatible(minAvail);
            } else {
                // id is the key last added to minPrice, which is its only entry here.
                return minAvail.get(id).first;
            }
        } else {
            LinkedHashMap<String, Pair<ContentItem, Channel>> minAll = sortByPrice(minAvailablePrice);
            if (minAll.size() > 1) {
                return pickMostCompatible(minAll);
            } else {
                return minAll.get(idMinAvailable).first;
            }
        }
    }

    /**
     * Collects the entries whose parsed duration equals the maximum; several go to
     * pickLowestRank.
     */
    private ContentItem pickLatest(LinkedHashMap<String, Pair<ContentItem, Channel>> result) {
        LinkedHashMap<String, Pair<ContentItem, Channel>> longest = new LinkedHashMap<>();
        // Starting at 0 means an entry with a negative parsed duration is never collected; if
        // every entry has one, a new ContentItem is returned.
        long longestTime = 0L;
        String id = "";
        for (Map.Entry<String, Pair<ContentItem, Channel>> entry : result.entrySet()) {
            // Example: durations 30, 90, 90 keep the two 90s for pickLowestRank.
            long duration = DateUtils.parseTimestamp(entry.getValue().first.getDuration());
            if (duration >= longestTime) {
                if (duration > longestTime) {
                    longest.clear();
                }
                longest.put(entry.getKey(), entry.getValue());
                longestTime = duration;
                id = entry.getKey();
            }
        }
        if (longest.isEmpty()) {
            return new ContentItem();
        } else if (longest.size() > 1){
            return pickLowestRank(longest);
        }
        return longest.get(id).first;
    }

    /**
     * Gathers the channel id of each related sport broadcast and combines the matching channels,
     * the subscription and the asset list into one ContentItem through MergeFunction.
     */
    k<ContentItem> fetchByIds(Broadcast item) {
        List<Integer> channelIds = new ArrayList<>();
        for (ContentItem broadcast : item.getRelatedSportBroadcast()) {
            channelIds.add(broadcast.getChannelId());
        }
        return k.a(ServiceLocator.channelManager.getChannelsByIds(channelIds), ServiceLocator.contentManager.getSubscription(),
                ServiceLocator.contentManager.getRecordings(false),
                new MergeFunction(this, item));
    }

    /**
     * Returns the entry whose channel has the smallest position index; the strict comparison keeps
     * the first in map order among equal indices.
     */
    private ContentItem pickLowestRank(LinkedHashMap<String, Pair<ContentItem, Channel>> options) {
        String id = "";
        int index = Integer.MAX_VALUE;
        for (Map.Entry<String, Pair<ContentItem, Channel>> entry : options.entrySet()) {
            if (entry.getValue().second.getPositionIndex() < index) {
                index = entry.getValue().second.getPositionIndex();
                id = entry.getKey();
            }
        }
        return options.get(id).first;
    }

    /**
     * Rebuilds a LinkedHashMap from the entries sorted by PriceComparator, so iteration follows
     * ascending price.
     */
    private LinkedHashMap<String, Pair<ContentItem, Channel>> sortByPrice(HashMap<String, Pair<ContentItem, Channel>> map) {
        List<Map.Entry<String, Pair<ContentItem, Channel>>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new PriceComparator(this));
        LinkedHashMap result = new LinkedHashMap();
        for (int i = 0; i < list.size(); i++) {
            result.put(list.get(i).getKey(), list.get(i).getValue());
        }
        return result;
    }

    /**
     * Collects the entries whose highest shape value equals the top level, which starts at 2 and never
     * falls. Several collected entries go to pickShortest.
     */
    private ContentItem pickMostCompatible(LinkedHashMap<String, Pair<ContentItem, Channel>> options) {
        LinkedHashMap<String, Pair<ContentItem, Channel>> result = new LinkedHashMap<>();
        String id = "";
        int level = 2;
        for (Map.Entry<String, Pair<ContentItem, Channel>> entry : options.entrySet()) {
            // The floor of 2 makes channels with no shapes, or only lower ones, tie at the
            // starting level.
            int maxShape = 2;
            for (ChannelShape shapes : entry.getValue().second.getChannelShapes()) {
                maxShape = Math.max(shapes.getShape(), maxShape);
            }
            // Example: maxima 2, 4, 4 keep the two 4s, which go to pickShortest.
            if (level <= maxShape) {
                if (level < maxShape) {
                    result.clear();
                }
                result.put(entry.getKey(), entry.getValue());
                level = maxShape;
                id = entry.getKey();
            }
        }
        // Empty only for an empty input, since every maxShape is at least the starting level.
        if (result.isEmpty()) {
            return new ContentItem();
        } else if (result.size() > 1) {
            return pickShortest(result);
        }
        return result.get(id).first;
    }

    @Override
    public void load(Broadcast item) {
        // The chain ends in a LoadObserver for the same item, which records the chosen id and
        // opens the item, or opens it unchanged on error.
        fetchItems(item)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new LoadObserver(this, item));
    }
}
