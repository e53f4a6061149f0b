/*
 * Writes the same "command sent" log line under the presenter's tag for every value it accepts,
 * ignoring the value's content.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.util.Logger;

import io.reactivex.functions.Consumer;

class CommandSentLogger implements Consumer<Object> {

    final ChannelGuidePresenter presenter;

    CommandSentLogger(ChannelGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object object) throws Exception {
        Logger.log(ChannelGuidePresenter.TAG, "command sent");
    }
}
