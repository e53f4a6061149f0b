/*
 * Stores each emitted broadcast-event map as the presenter's cachedEntries, stamping
 * lastRefreshTime with the current time just before, so both change on every emission.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.recording.model.BroadcastEvent;

import io.reactivex.functions.Consumer;

import java.util.Map;

class ProgramMapConsumer implements Consumer<Map<String, BroadcastEvent>> {
    final ChannelGuidePresenter presenter;

    ProgramMapConsumer(ChannelGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Map<String, BroadcastEvent> eventMap) throws Exception {
        presenter.lastRefreshTime = DateUtils.currentTimeMillis();
        presenter.cachedEntries = eventMap;
    }
}
