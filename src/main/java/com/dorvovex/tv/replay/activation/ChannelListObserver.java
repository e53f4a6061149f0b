/*
 * Delivers the partitioned channel list to the view. The list and the size of its activate section
 * go to showChannels, and each subscription is kept in the presenter's repository for dispose.
 */
package com.dorvovex.tv.replay.activation;

import android.util.Pair;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.dorvovex.tv.model.channel.Channel;

class ChannelListObserver implements Observer<Pair<List<Channel>, Integer>> {
    private final ReplayActivationPresenterImpl presenter;

    ChannelListObserver(ReplayActivationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.repository.add(d);
    }

    @Override
    public void onNext(Pair<List<Channel>, Integer> channelListPair) {
        presenter.view.showChannels(channelListPair.first, channelListPair.second);
    }

    @Override
    public void onError(Throwable e) {
        // On error only the progress dialog goes away; the adapter keeps whatever list it showed
        // before.
        presenter.view.hideProgress();
    }

    @Override
    public void onComplete() {
        // nothing to do
    }
}
