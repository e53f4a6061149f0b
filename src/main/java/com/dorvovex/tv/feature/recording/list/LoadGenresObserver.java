/*
 * Receives the program info lists that RecordingDetailPresenter.loadRecordings requests. The
 * presenter keeps one instance in genreObserver and reuses it for every batch, so each batch's
 * list reaches view.showLanguages separately. Failures are only logged.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.detail.ProgramInfo;

import java.util.List;

class LoadGenresObserver implements c.a.o<List<ProgramInfo>> {
    final RecordingDetailPresenter presenter;

    LoadGenresObserver(RecordingDetailPresenter presenter){

        this.presenter=presenter;
    }

    @Override
    public void a(final c.a.b.b_2 disposable) {
        this.presenter.disposables.add(disposable);
    }

    @Override
    public void a(final List<ProgramInfo> list) {
        this.presenter.view.showLanguages(list);
    }

    @Override
    public void a(final Throwable e) {
        Logger.error(RecordingDetailPresenter.TAG8, "loadingDataByGenreIdObserver", e);
    }

    @Override
    public void A() {}
}
