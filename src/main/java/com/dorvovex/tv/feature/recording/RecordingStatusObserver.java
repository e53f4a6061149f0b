/*
 * Decides from the subscription whether the recordings screen starts loading. With the DVR feature
 * the view shows its loading state. Without it, or with a null subscription or null features, the
 * view shows no recordings.
 */
package com.dorvovex.tv.feature.recording;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.Logger;

class RecordingStatusObserver implements o<Subscription> {
    final RecordingPresenter owner;

    RecordingStatusObserver(RecordingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2 disposable) {
        owner.subscriptions.add(disposable);
    }

    @Override
    public void a(Subscription subscription) {
        if (subscription != null && subscription.getFeatures() != null && subscription.getFeatures().getHasDvr()) {
            owner.view.showLoading();
        } else {
            owner.view.showNoRecordings();
        }
    }

    @Override
    public void a(Throwable throwable) {
        // A failed lookup is treated like a subscription without DVR.
        Logger.error(RecordingPresenter.TAG, "error", throwable);
        owner.view.showNoRecordings();
    }

    @Override
    public void A() {
    }
}
