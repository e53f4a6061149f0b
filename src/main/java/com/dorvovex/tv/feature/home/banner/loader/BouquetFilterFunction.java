/*
 * Narrows the channel list to the bouquets named in the banner model's type, then asks the EPG
 * service for up to the banner count of top items. With no type, no parsed ids or no matching
 * channel, the full list is used because filterByIds falls back to it.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

import c.a.d.j;
import c.a.n;

class BouquetFilterFunction implements j<List<Channel>, n<ContentDetailPage>> {

    final BouquetBannerLoader loader;

    BouquetFilterFunction(BouquetBannerLoader owner) {
        this.loader = owner;
    }

    @Override
    public n<ContentDetailPage> apply(List<Channel> channels) throws Exception {
        List<String> allowed;
        List<Channel> result = channels;
        if (loader.getData().getType() != null) {
            allowed = loader.parseBouquetIds(loader.getData().getType());
            result = loader.filterByIds(channels, allowed);
        }
        return ServiceLocator.epgService.getTopItems(result, loader.getData().getCount());
    }
}
