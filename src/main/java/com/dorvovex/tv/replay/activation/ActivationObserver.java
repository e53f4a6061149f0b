/*
 * Receives the result of saving the channel selection and reports it to the presenter's view. An
 * emitted value counts as success and an error as failure. Each subscription is added to the
 * presenter's repository so that dispose can cancel it.
 */
package com.dorvovex.tv.replay.activation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ActivationObserver implements Observer<g.p<Void>> {
    private final ReplayActivationPresenterImpl presenter;

    ActivationObserver(ReplayActivationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.repository.add(d);
    }

    @Override
    public void onNext(g.p<Void> s) {
        presenter.view.onActivated();
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onActivationFailed();
    }

    @Override
    public void onComplete() {
        // nothing to do
    }
}
