/*
 * Sets the replay entry's visibility from the freshly loaded subscription's replay TV flag.
 */
package com.dorvovex.tv.settings;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.subscription.model.Subscription;

class RecommendationObserver implements o<Subscription> {
    private final SettingsPresenterImpl presenter;

    RecommendationObserver(SettingsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void A() {
    }

    @Override
    public void a(b_2 disposable) {
    }

    /**
     * Errors are ignored, leaving the visibility that loadSettings set from the stored
     * subscription.
     */
    @Override
    public void a(Throwable e) {

    }

    @Override
    public void a(Subscription subscription) {
        // A null subscription or features object also keeps that earlier visibility.
        if (subscription == null || subscription.getFeatures() == null) return;

        boolean replayActiveNotOff = subscription.getFeatures().getHasReplayTv();
        presenter.view.setReplayVisible(replayActiveNotOff);
    }
}
