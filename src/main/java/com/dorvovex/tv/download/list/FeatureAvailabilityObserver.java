/*
 * Turns the subscription's features into the screen's initial state. It shows an upgrade prompt
 * when offline recording is missing and not all devices are inactive, and otherwise shows the
 * empty state with both flags. Its subscription is registered with the presenter for disposal.
 */
package com.dorvovex.tv.download.list;

import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FeatureAvailabilityObserver implements Observer<Subscription> {
    final DownloadPresenterImpl presenter;

    FeatureAvailabilityObserver(DownloadPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onNext(Subscription subscription) {
        if(subscription != null && subscription.getFeatures() != null) {
            Features features = subscription.getFeatures();

            if (!features.getHasOfflineRecording() && !AppPreferences.getInstance().allDevicesInactive()) {
                presenter.view.showUpgradePrompt();
            } else {
                presenter.view.showEmptyState(features.getHasOfflineRecording(), AppPreferences.getInstance().allDevicesInactive());
            }
        } else {
            // A missing subscription or feature set, like an error, falls back to the empty state
            // with both flags true.
            presenter.view.showEmptyState(true, true);
        }
    }

    @Override
    public void onError(Throwable error) {
        Logger.error(DownloadPresenterImpl.TAG, "error", error);
        presenter.view.showEmptyState(true, true);
    }

    @Override
    public void onComplete() {
    }
}
