/*
 * Stores each received Bouquet through the owning ChannelManager's epgRepo.saveLineup.
 */
package com.dorvovex.tv.api;

import c.a.d.d_2;
import com.dorvovex.tv.bouquet.model.Bouquet;

class DataConsumer implements d_2<Bouquet> {

    final ChannelManager owner;

    DataConsumer(ChannelManager channelManager) {
        owner = channelManager;
    }

    @Override
    public void accept(Bouquet bouquet) throws Exception {
        // saveLineup is called once for every bouquet received, duplicates included.
        owner.epgRepo.saveLineup(bouquet);
    }
}
