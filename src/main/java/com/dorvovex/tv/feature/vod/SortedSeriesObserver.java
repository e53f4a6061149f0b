/*
 * Receives the full item list, sorts it and makes it the view's displayed list. No items and a
 * failure both lead to the view's error state.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.home.Broadcast;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SortedSeriesObserver implements Observer<List<Broadcast>> {

    final VodListPresenter presenter;

    SortedSeriesObserver(VodListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.dataSource.add(d);
    }

    @Override
    public void onNext(List<Broadcast> items) {
        if (items==null || items.isEmpty()) {
            presenter.view.showError();
        } else {
            // Sorting happens in place, so the caller's list is reordered and then passed to
            // showItems, which in VideosFragment stores that same list in the adapter.
            Collections.sort(items, Broadcast.PURCHASE_ID_DESC);
            presenter.view.showItems(items);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.showError();
    }

    @Override
    public void onComplete() {

    }
}
