/*
 * Orders map entries by their item's price, lowest first, for sortByPrice; Double.compare returns
 * 0 for equal prices, so Collections.sort keeps such entries in their incoming order.
 */
package com.dorvovex.tv.launch;

import android.util.Pair;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.model.channel.Channel;

import java.util.Comparator;
import java.util.Map;

class PriceComparator implements Comparator<Map.Entry<String, Pair<ContentItem, Channel>>> {
    final DefaultContentLoader loader;

    PriceComparator(DefaultContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(Map.Entry<String, Pair<ContentItem, Channel>> stringPairEntry, Map.Entry<String, Pair<ContentItem, Channel>> stringPairEntry2) {
        return Double.compare(stringPairEntry.getValue().first.getPrice(), stringPairEntry2.getValue().first.getPrice());
    }
}
