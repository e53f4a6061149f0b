/*
 * Stores the recordings map built by ProgramsByIdMapper in GuidePresenter.programsById, replacing
 * the earlier map.
 */
package com.dorvovex.tv.guide2;

import java.util.Map;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.recording.model.BroadcastEvent;

class ProgramMapConsumer implements c.a.d.d_2<Map<String, BroadcastEvent>> {
    final GuidePresenter guide;

    ProgramMapConsumer(GuidePresenter guide) {
        this.guide = guide;
    }

    @Override
    public void accept(Map<String, BroadcastEvent> stringBroadcastEventMap) throws Exception{
        // Stamping lastUpdate lets GuidePresenter.start skip reloading until the recording manager
        // reports a later modification.
        guide.lastUpdate = DateUtils.currentTimeMillis();
        guide.programsById = stringBroadcastEventMap;
    }
}
