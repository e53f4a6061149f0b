/*
 * Receives a list of Broadcast details and passes each non-null list to the presenter's view
 * through showSeries. Failures are only logged, so the view keeps what it already shows.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.home.Broadcast;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MovieDetailsObserver implements Observer<List<Broadcast>> {

    final VodListPresenter presenter;

    MovieDetailsObserver(VodListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The disposable goes into presenter.dataSource, so the presenter holds each running
        // subscription.
        presenter.dataSource.add(d);
    }

    @Override
    public void onNext(List<Broadcast> items) {
        if (items != null) {
            presenter.view.showSeries(items);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.error(VodListPresenter.TAG, "loading vod series details error", throwable);
    }

    @Override
    public void onComplete() {

    }
}
