/*
 * Receives the current subscription from the content manager and passes its replay duration to the
 * view. The presenter's repository keeps each subscription for dispose.
 */
package com.dorvovex.tv.replay.activation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.dorvovex.tv.subscription.model.Subscription;

class DurationObserver implements Observer<Subscription> {
    private final ReplayActivationPresenterImpl presenter;

    DurationObserver(ReplayActivationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.repository.add(d);
    }

    @Override
    public void onNext(Subscription subscription) {
        // A null subscription or null features leaves the shown message unchanged.
        if (subscription != null) {
            if (subscription.getFeatures() != null) {
                long time = subscription.getFeatures().getReplayTvDuration();
                presenter.view.showDuration(time);
            }
        }
    }

    /**
     * Errors are ignored, so the duration that refreshDuration showed from saved preferences stays
     * on screen.
     */
    @Override
    public void onError(Throwable e) {
        // nothing to do
    }

    @Override
    public void onComplete() {
        // nothing to do
    }
}
