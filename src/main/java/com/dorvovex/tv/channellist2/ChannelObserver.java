/*
 * Receives enriched channel rows for the presenter. Each batch goes straight to the view's
 * showChannels, and each subscription joins the presenter's disposables. Completion clears the
 * reloading flag, and an error clears the channels only while a reload is in progress.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.session.ItemKey;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ChannelObserver implements Observer<List<ItemKey>> {
    final ChannelGuidePresenter presenter;

    ChannelObserver(ChannelGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.log(ChannelGuidePresenter.TAG, "onComplete()");
        presenter.reloading = false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(ChannelGuidePresenter.TAG, "error downloading channels", e);
        // After an error, reloading stays true, since only onComplete resets it.
        if (presenter.reloading) {
            presenter.clearChannels();
        }
    }

    @Override
    public void onNext(List<ItemKey> channels) {
        Logger.log(ChannelGuidePresenter.TAG, "onNext: " + channels.size());
        presenter.view.showChannels(channels);
    }
}
