/*
 * Replaces the presenter's cachedChannels with each emitted channel list. The reference is stored
 * as given, so later changes to that list show in the cache.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.model.channel.Channel;

import io.reactivex.functions.Consumer;

import java.util.List;

class ScheduleListConsumer implements Consumer<List<Channel>> {
    final ChannelGuidePresenter presenter;

    ScheduleListConsumer(ChannelGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Channel> channelResult) throws Exception {
        this.presenter.cachedChannels = channelResult;

    }
}
