/*
 * Turns the channel windows from the bouquet search into Channel objects. The ids of the window
 * covering the current UTC hour are looked up in the channel array, and the result is an empty
 * list when no window matches.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import android.util.SparseArray;

import com.dorvovex.tv.schedule.model.ChannelWindow;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

import c.a.d.b_2;

class BouquetBiFunction implements b_2<List<ChannelWindow>, SparseArray<Channel>, List<Channel>> {


    final BouquetBannerLoader loader;

    BouquetBiFunction(BouquetBannerLoader owner) {
        this.loader = owner;
    }

    @Override
    public List<Channel> apply(List<ChannelWindow> windows, SparseArray<Channel> channels) {
        return loader.resolveBouquets(loader.currentBouquetIds(windows), channels);
    }
}
