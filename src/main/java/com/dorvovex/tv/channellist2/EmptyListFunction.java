/*
 * Maps any ChannelChanges value to an empty channel list. Each call creates its own ArrayList, so
 * additions by one caller never reach another.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.model.channel.Channel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class EmptyListFunction implements Function<ChannelChanges, List<Channel>> {
    final ChannelGuidePresenter presenter;

    EmptyListFunction(ChannelGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<Channel> apply(ChannelChanges channelChanges) throws Exception {
        return new ArrayList<>();
    }
}
