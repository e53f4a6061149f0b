/*
 * Receives the finished broadcast list from ChannelPresenter's load and hands it to the view,
 * logging each stage under the presenter's tag.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.session.ChannelEntry;

import java.util.List;

class BroadcastObserver implements c.a.o<List<ChannelEntry>> {
    final ChannelPresenter presenter;

    BroadcastObserver(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        Logger.log(ChannelPresenter.TAG, "onSubscribe()");
        // Storing the handle in the presenter's list lets ChannelPresenter.dispose() cancel a load
        // that is still running.
        presenter.disposables.add(disposable);
    }

    @Override
    public void A() {
        Logger.log(ChannelPresenter.TAG, "onComplete()");
    }

    @Override
    public void a(Throwable error) {
        Logger.log(ChannelPresenter.TAG, "onError()", error);
        presenter.view.showLoading();
    }

    @Override
    public void a(List<ChannelEntry> broadcasts) {
        Logger.log(ChannelPresenter.TAG, "onNext()");
        // Each emitted list replaces what the view currently shows.
        presenter.view.showBroadcasts(broadcasts);
    }
}
