/*
 * Observes a connect request. It hands its subscription handle to the presenter, logs responses
 * and completion, and sends errors to the presenter's connect error path.
 */
package com.dorvovex.tv.remote;

import com.dorvovex.tv.util.Logger;

class ConnectObserver implements c.a.o<g.p<Void>> {
    final ConnectionPresenter presenter;

    ConnectObserver(ConnectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.a.b.b_2 disposables) {
        // Adding the handle to uiScheduler lets the presenter drop this subscription together with
        // its others.
        presenter.uiScheduler.add(disposables);
    }

    @Override
    public void a(g.p<Void> response) {
        // Only logs; a connect response changes no state.
        Logger.log(ConnectionPresenter.TAG, "connect onNext");
    }

    @Override
    public void a(Throwable e) {
        ConnectionPresenter.onConnectError(presenter, e);
    }

    @Override
    public void A() {
        Logger.log(ConnectionPresenter.TAG, "connect onComplete");
    }
}
