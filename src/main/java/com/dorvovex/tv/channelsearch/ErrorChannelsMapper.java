/*
 * Turns any ChannelChanges value into a fresh, empty, mutable channel list. It ignores both the
 * value's contents and the presenter it holds.
 */
package com.dorvovex.tv.channelsearch;

import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.model.channel.Channel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

class ErrorChannelsMapper implements Function<ChannelChanges,List<Channel>> {
    final ChannelSearchPresenter presenter;

    ErrorChannelsMapper(ChannelSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<Channel> apply(ChannelChanges channelChanges) throws Exception {
        return new ArrayList<>();
    }
}
