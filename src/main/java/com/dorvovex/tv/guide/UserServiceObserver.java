/*
 * Turns each emitted Subscription into a guide request: GuideRepository.fetchGuide is called with
 * the user id and name fixed at construction. The subscription is added to the owner's
 * disposables. Errors are only logged, so no guide fetch follows a failure.
 */
package com.dorvovex.tv.guide;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserServiceObserver implements Observer<Subscription> {
    final GuideRepository owner;

    final String userId;

    final String userName;

    UserServiceObserver(GuideRepository owner, String userId, String userName) {
        this.owner = owner;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.disposables.add(d);
    }

    @Override
    public void onNext(Subscription source) {
        owner.fetchGuide(userId, userName, source);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(GuideRepository.TAG, "error loading user service", e);
    }

    @Override
    public void onComplete() {

    }
}
