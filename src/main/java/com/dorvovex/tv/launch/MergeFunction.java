/*
 * Combines the channels, subscription and asset list from fetchByIds into the one ContentItem to
 * open. It stores the subscription features on the loader first, because pickBest reads them from
 * there. Each related broadcast is paired with its channel by id, but the first whose id matches
 * an asset subject is returned at once. The pairs left go through filterByLanguage and then
 * pickBest.
 */
package com.dorvovex.tv.launch;

import android.util.Pair;

import c.a.d.e_2;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;

import java.util.HashMap;
import java.util.List;

class MergeFunction implements e_2<List<Channel>, Subscription, List<AssetDetails>, ContentItem> {
    final DefaultContentLoader loader;
    final Broadcast item;

    MergeFunction(DefaultContentLoader loader, Broadcast item) {
        this.loader = loader;
        this.item = item;
    }

    @Override
    public ContentItem a(List<Channel> channels, Subscription subscription, List<AssetDetails> assets) throws Exception {
        this.loader.userProfile = subscription.getFeatures();
        HashMap<String, Pair<ContentItem, Channel>> result = new HashMap<>();
        // collect the broadcasts that are not among the assets together with their channel
        for (ContentItem broadcast : this.item.getRelatedSportBroadcast()) {
            // Pairs collected before a matching broadcast are discarded when it returns.
            if (!loader.hasItemWithId(broadcast.getId(), assets)) {
                for (Channel channel : channels) {
                    // A broadcast whose channel is not in the list is left out; only the first
                    // channel with that id is used.
                    if (broadcast.getChannelId() == channel.getId()) {
                        // Keyed by broadcast id, so a repeated id keeps the later pair.
                        result.put(broadcast.getId(), new Pair<>(broadcast, channel));
                        break;
                    }
                }
            } else {
                // already among the assets: take it at once
                return broadcast;
            }
        }
        HashMap<String, Pair<ContentItem, Channel>> options = loader.filterByLanguage(result);
        // filterByLanguage returns its input when nothing matches, so this is empty only when no
        // broadcast found its channel.
        if (options.isEmpty()) {
            return new ContentItem();
        }
        // pick one of the options by price, availability and channel
        return loader.pickBest(options);
    }
}
