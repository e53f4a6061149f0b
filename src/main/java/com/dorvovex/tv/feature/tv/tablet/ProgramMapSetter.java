/*
 * Stores a freshly built broadcast-event map on the presenter, together with the time it was
 * loaded.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.recording.model.BroadcastEvent;

import java.util.Map;

class ProgramMapSetter implements c.a.d.d_2<Map<String, BroadcastEvent>> {
    final TabletGuidePresenter owner;

    ProgramMapSetter(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Map<String, BroadcastEvent> serviceMap) throws Exception {
        owner.lastLoadTime = DateUtils.currentTimeMillis();
        owner.serviceCache = serviceMap;
        // The first delivery only marks the presenter as loaded. Every later one also resets
        // currentTime to 0 and tells the view to show its empty state.
        if (!owner.loaded) {
            owner.loaded = true;
        } else {
            owner.currentTime = 0;
            owner.view.showEmpty();
        }
    }
}
