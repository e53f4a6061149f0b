/*
 * Receives a fetched Subscription when none is cached and shows the operator message only if that
 * subscription is accessible and forceReload is false, the same rule
 * DeepLinkPresenter.setLiveModeVisible applies to a cached one.
 */
package com.dorvovex.tv.feature.main;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.EntitlementUtils;

class DeepLinkAvailabilityObserver implements c.a.o<Subscription> {
    final DeepLinkPresenter presenter;
    final boolean forceReload;

    DeepLinkAvailabilityObserver(DeepLinkPresenter presenter, boolean forceReload) {
        this.presenter = presenter;
        this.forceReload = forceReload;
    }

    /**
     * A Throwable is dropped here, leaving the operator message as it was.
     */
    @Override
    public void a(Throwable t) {

    }

    @Override
    public void a(Subscription subscription) {
        presenter.navigator.setOperatorMessageVisible(EntitlementUtils.isAccessible(subscription) && !forceReload);
    }

    /**
     * Handed to the presenter's current disposables, the container that pause() disposes and
     * replaces.
     */
    @Override
    public void a(c.a.b.b_2 d) {
        presenter.disposables.b(d);
    }

    @Override
    public void A() {

    }
}
