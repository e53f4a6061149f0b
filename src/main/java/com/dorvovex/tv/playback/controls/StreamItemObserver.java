/*
 * Delivers entries produced by AdController to its PlayerListener, choosing the callback from the
 * flags given to subscribeForResultOn. Dummy entries are dropped after the base class's onNext
 * runs.
 */
package com.dorvovex.tv.playback.controls;

import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.session.ChannelEntry;

class StreamItemObserver extends LoggingObserver<ChannelEntry> {

    final AdController controller;
    final boolean isNext;
    final boolean isAutoPlay;

    StreamItemObserver(AdController adController, boolean entryToAdd, boolean continueLatest) {
        super();
        this.controller = adController;
        this.isNext = entryToAdd;
        this.isAutoPlay = continueLatest;
    }

    /**
     * Registering the subscription lets AdController.dispose cancel it.
     */
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        controller.disposables.add(disposable);
    }

    /**
     * The order of checks matters: isNext false picks onItemRemoved even when isAutoPlay is true.
     */
    @Override
    public void onNext(ChannelEntry channelEntry) {
        super.onNext(channelEntry);
        if (!channelEntry.isDummy()) {
            if (!isNext) {
                controller.listener.onItemRemoved(channelEntry);
            } else if(!isAutoPlay) {
                controller.listener.onItemAdded(channelEntry);
            } else {
                controller.listener.onItemUpdated(channelEntry);
            }
        }
    }
}
