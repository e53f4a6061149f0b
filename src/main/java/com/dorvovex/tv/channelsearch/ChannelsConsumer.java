/*
 * Stores each channel list it receives in the presenter's channels field, replacing any earlier
 * list, and passes nothing on itself.
 */
package com.dorvovex.tv.channelsearch;

import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

import io.reactivex.functions.Consumer;

class ChannelsConsumer implements Consumer<List<Channel>> {
    final ChannelSearchPresenter presenter;

    ChannelsConsumer(ChannelSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Channel> channels) throws Exception {
        // cache all channels internally
        presenter.channels = channels;
    }
}
