/*
 * Receives each Series built for the detail screen, marks it as holding data, asks GuideRepository
 * to fetch further details for it and then passes it to the store for display. Subscriptions join
 * the owner's disposables. An error is logged and the store is switched to its progress state.
 */
package com.dorvovex.tv.guide;

import com.dorvovex.tv.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ProgramDetailObserver implements Observer<Series> {
    final GuideRepository owner;

    ProgramDetailObserver(GuideRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.disposables.add(d);
    }

    @Override
    public void onNext(Series source) {
        // Set before fetchDetailsFor, because bind checks hasData for the description fallback and
        // the filter selection.
        source.setHasData(true);
        owner.fetchDetailsFor(source);
        owner.store.showSeries(source);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(GuideRepository.TAG, "error: ", e);
        owner.store.showProgress();
    }

    @Override
    public void onComplete() {

    }
}
