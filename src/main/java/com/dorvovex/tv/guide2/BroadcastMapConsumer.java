/*
 * Stores the map from the account service's device-map fetch in GuidePresenter.broadcastsById,
 * replacing any earlier map.
 */
package com.dorvovex.tv.guide2;

import java.util.Map;

import com.dorvovex.tv.content.model.LocalizedTitle;

class BroadcastMapConsumer implements c.a.d.d_2<Map<String, LocalizedTitle>> {
    final GuidePresenter guide;

    BroadcastMapConsumer(GuidePresenter guide) {
        this.guide = guide;
    }

    @Override
    public void accept(Map<String, LocalizedTitle> broadcasts) throws Exception {
        guide.broadcastsById = broadcasts;
    }
}
