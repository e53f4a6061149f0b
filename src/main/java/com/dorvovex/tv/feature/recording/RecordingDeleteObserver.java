/*
 * Chooses between the view's retry and content states based on the subscription. Base-package
 * upselling shows retry, and anything else shows content, including a null subscription or missing
 * features.
 */
package com.dorvovex.tv.feature.recording;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.Logger;

class RecordingDeleteObserver implements o<Subscription> {
    final RecordingPresenter owner;

    RecordingDeleteObserver(RecordingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2 disposable) {
        owner.subscriptions.add(disposable);
    }

    @Override
    public void a(Subscription subscription) {
        if (subscription != null && subscription.getFeatures() != null
                && subscription.getFeatures().getBasePackageUpselling()) {
            owner.view.showRetry();
        } else {
            owner.view.showContent();
        }
    }

    @Override
    public void a(Throwable throwable) {
        // A failed lookup falls back to the content state, the same as a subscription without
        // upselling.
        Logger.error(RecordingPresenter.TAG, "error", throwable);
        owner.view.showContent();
    }

    @Override
    public void A() {
    }
}
