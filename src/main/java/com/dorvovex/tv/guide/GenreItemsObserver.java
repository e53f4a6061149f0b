/*
 * Forwards each list of ProgramInfo to the owner's store for display and records its subscription
 * in the owner's disposables. Errors are logged under the repository tag, and completion does
 * nothing.
 */
package com.dorvovex.tv.guide;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.util.Logger;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class GenreItemsObserver implements Observer<List<ProgramInfo>> {
    final GuideRepository owner;

    GenreItemsObserver(GuideRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.disposables.add(d);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(GuideRepository.TAG, "loadingDataByGenreIdObserver", e);
    }

    @Override
    public void onComplete (){}

    @Override
    public void onNext(List<ProgramInfo> source) {
        owner.store.showItems(source);
    }
}
