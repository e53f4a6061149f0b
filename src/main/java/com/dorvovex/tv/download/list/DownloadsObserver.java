/*
 * Delivers combined download lists to the view together with the filter stored by the presenter.
 * It registers its subscription in the presenter's disposables so that dispose cancels it.
 */
package com.dorvovex.tv.download.list;

import com.dorvovex.tv.util.Logger;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DownloadsObserver implements Observer<List<DownloadItem>> {
    final DownloadPresenterImpl presenter;

    DownloadsObserver(DownloadPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onNext(List<DownloadItem> items) {
        presenter.view.showItems(items, presenter.filter);
    }

    @Override
    public void onError(Throwable error) {
        // Errors are only logged, and the view keeps whatever it showed before.
        Logger.error(DownloadPresenterImpl.TAG, "error loading search results", error);
    }

    @Override
    public void onComplete() {
    }
}
