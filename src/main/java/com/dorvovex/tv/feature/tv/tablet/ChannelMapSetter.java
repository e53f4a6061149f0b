/*
 * Stores each received map of titles keyed by string in the presenter's epgCache, which
 * SliceBuilder later passes along when building recording items.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.content.model.LocalizedTitle;

import java.util.Map;

class ChannelMapSetter implements c.a.d.d_2<Map<String, LocalizedTitle>> {
    final TabletGuidePresenter owner;

    ChannelMapSetter(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Map<String, LocalizedTitle> epgMap) throws Exception {
        owner.epgCache = epgMap;
    }
}
