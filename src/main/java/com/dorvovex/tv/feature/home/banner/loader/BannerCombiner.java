/*
 * Merges two content pages into banner broadcasts, keeping at most one broadcast per channel. The
 * movies page, which fetch gets from loadBanners, is used first. The shows page, built from the
 * filtered channels' top items, only tops the list up to the banner count. Each page item gives
 * only its first ContentDetail, mapped by ContentMapper.fromBroadcast with the title map, the
 * channel array and the subscription features.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import android.util.SparseArray;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import c.a.d.g_2;

class BannerCombiner implements g_2<ContentDetailPage, ContentDetailPage, SparseArray<Channel>,
        Subscription, Map<String, LocalizedTitle>, List<Broadcast>> {

    final BouquetBannerLoader loader;

    BannerCombiner(BouquetBannerLoader owner) {
        this.loader = owner;
    }

    @Override
    public List<Broadcast> a(ContentDetailPage shows, ContentDetailPage movies,
            SparseArray<Channel> channels, Subscription subscription, Map<String, LocalizedTitle> titleMap) throws Exception {
        List<Broadcast> broadcasts = new ArrayList<>();
        // Holds the channel ids already used, so any later broadcast on the same channel is
        // dropped; for example, movies on channels 5, 5 and 7 give two broadcasts.
        Set<Integer> seenChannels = new HashSet<>();

        // A null or empty movies page is skipped, and this pass has no count check.
        if (movies != null && !movies.getItems().isEmpty()) {
            for(PagedResult<ContentDetail> item : movies.getItems()) {
                if(!item.getItems().isEmpty()) {
                    Broadcast b = ContentMapper.fromBroadcast(item.getItems().get(0), titleMap, channels, subscription.getFeatures(),
                            true);

                    if (!seenChannels.contains(b.getChannelId())) {
                        seenChannels.add(b.getChannelId());
                        broadcasts.add(b);
                    }
                }
            }
        }

        // Fill up to the configured count, one broadcast per channel
        if (broadcasts.size() < loader.getData().getCount()) {

            for(PagedResult<ContentDetail> item : shows.getItems()) {
                if(!item.getItems().isEmpty()) {
                    Broadcast b = ContentMapper.fromBroadcast(item.getItems().get(0), titleMap, channels, subscription.getFeatures(),
                            true);

                    if (!seenChannels.contains(b.getChannelId())) {
                        seenChannels.add(b.getChannelId());
                        broadcasts.add(b);
                    }

                    // The count is checked after every non-empty item, duplicates included. With a
                    // count of 3 and two movie broadcasts, the loop ends at the first show on a
                    // new channel.
                    if (broadcasts.size() == loader.getData().getCount()) {
                        break;
                    }
                }
            }
        }
        return broadcasts;
    }

}
