/*
 * Fetches up to the banner count of top items for the channels resolved from the current window.
 * An empty channel list, as when no window covers the hour, gives an empty page without calling
 * the EPG service.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

import c.a.d.j;
import c.a.k;
import c.a.n;

class ListLoadFunction implements j<List<Channel>, n<ContentDetailPage>> {

    final BouquetBannerLoader loader;

    ListLoadFunction(BouquetBannerLoader owner) {
        this.loader = owner;
    }

    @Override
    public n<ContentDetailPage> apply(List<Channel> channels) throws Exception {
        if (!channels.isEmpty()) {
            return ServiceLocator.epgService.getTopItems(channels, loader.getData().getCount());
        } else {
            return k.b(new ContentDetailPage());
        }
    }
}
