/*
 * Invalidates the owning ChannelManager's liveRepo whenever a response arrives.
 */
package com.dorvovex.tv.api;

import c.a.d.d_2;
import g.p;

class RefreshOnSuccessConsumer implements d_2<p<Void>> {

    final ChannelManager owner;

    RefreshOnSuccessConsumer(ChannelManager channelManager) {
        owner = channelManager;
    }

    @Override
    public void accept(p<Void> response) throws Exception {
        // The response is not inspected, so any status triggers invalidation.
        owner.liveRepo.invalidate();
    }
}
