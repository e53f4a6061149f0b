/*
 * Second step of the deletion check that RecordingProgressObserver starts when storage is at least
 * 90% archived. Given the subscription, it shows an error if base-package upselling is on, and
 * otherwise hides the loading state.
 */
package com.dorvovex.tv.feature.recording;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.Logger;

class RecordingCheckObserver implements o<Subscription> {
    final RecordingProgressObserver parent;

    RecordingCheckObserver(RecordingProgressObserver parent) {
        this.parent = parent;
    }

    @Override
    public void a(b_2 disposable) {
        this.parent.owner.subscriptions.add(disposable);
    }

    @Override
    public void a(Subscription subscription) {
        if (subscription != null && subscription.getFeatures() != null && subscription.getFeatures().getBasePackageUpselling()) {
            parent.owner.view.showError();
        } else {
            parent.owner.view.hideLoading();
        }
    }

    @Override
    public void a(Throwable throwable) {
        // A failed subscription lookup does not stop the flow: deletion goes ahead with the
        // parent's items and callback.
        Logger.error(RecordingPresenter.TAG, "error", throwable);
        parent.owner.deleteRecordings2(parent.items, parent.callback);
    }

    @Override
    public void A() {
    }
}
