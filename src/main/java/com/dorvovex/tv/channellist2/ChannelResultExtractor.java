/*
 * Pulls the Features out of a Subscription, stores them in the presenter's cachedAccount and
 * passes the same object on.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.subscription.model.Subscription;

import io.reactivex.functions.Function;

class ChannelResultExtractor implements Function<Subscription, Features> {
    final ChannelGuidePresenter presenter;

    ChannelResultExtractor(ChannelGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Features apply(Subscription features) throws Exception {
        presenter.cachedAccount = features.getFeatures();
        return presenter.cachedAccount;
    }
}
