/*
 * Final subscriber of the presenter's channel stream. It adds its subscription to the presenter's
 * disposables so the presenter can cancel it, and hands each loaded list to the presenter's
 * listener. On error it logs the failure and has the presenter clear its channels.
 */
package com.dorvovex.tv.channelsearch;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.Logger;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ChannelsObserver implements Observer<List<Channel>> {
    final ChannelSearchPresenter presenter;

    ChannelsObserver(ChannelSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onNext(List<Channel> channels) {
        // Calling size() is fine because RxJava 2 never delivers null to onNext.
        Logger.log(ChannelSearchPresenter.TAG, "onNext: " + channels.size());

        presenter.listener.onChannelsLoaded(channels);
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(ChannelSearchPresenter.TAG, "error downloading channels", e);
        presenter.clearChannels();
    }

    @Override
    public void onComplete() {
        Logger.log(ChannelSearchPresenter.TAG, "onComplete()");
    }
}
