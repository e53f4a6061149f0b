/*
 * Observes a disconnect request. It tunes to the captured device on each response and sends
 * failures to the presenter's disconnect error path.
 */
package com.dorvovex.tv.remote;

import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.util.Logger;

class DisconnectObserver implements c.a.o<g.p<Void>> {
    final ConnectionPresenter presenter;
    final Device device;

    DisconnectObserver(ConnectionPresenter presenter, Device device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void a(c.a.b.b_2 disposables) {
        // Same handle registration as ConnectObserver, so the presenter can drop this subscription
        // too.
        presenter.uiScheduler.add(disposables);
    }

    @Override
    public void a(g.p<Void> response) {
        Logger.log(ConnectionPresenter.TAG, "disconnect onNext");
        // Tuning starts only once a response arrives, not on completion. A request that completes
        // with no response never tunes.
        presenter.tune(device);
    }

    @Override
    public void a(Throwable e) {
        ConnectionPresenter.onDisconnectError(presenter, e);
    }

    @Override
    public void A() {
        Logger.log(ConnectionPresenter.TAG, "disconnect onComplete");
    }
}
