/*
 * Logs the fixed line "command sent" under the presenter's tag once per accepted item, whatever
 * that item is.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.util.Logger;

import io.reactivex.functions.Consumer;

class CommandSentAckLogger implements Consumer<Object> {

    final ChannelGuidePresenter presenter;

    CommandSentAckLogger(ChannelGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object ack) throws Exception {
        Logger.log(ChannelGuidePresenter.TAG, "command sent");
    }
}
