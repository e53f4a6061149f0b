package com.dorvovex.tv.feature.recording;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.util.Logger;

import java.util.List;

/**
 * Receives the program list loaded for a genre and hands it straight to the owner's view. A
 * failure is only logged, and the view is not told.
 */
class GenreListObserver implements o<List<ProgramInfo>> {
    final RecordingPresenter owner;

    GenreListObserver(RecordingPresenter owner) {
        this.owner = owner;
    }

    /**
     * Keeps the disposable in the owner's subscriptions, where it is held together with the
     * presenter's other loads.
     */
    @Override
    public void a(b_2 disposable) {
        owner.subscriptions.add(disposable);
    }

    @Override
    public void a(List<ProgramInfo> programInfos) {
        owner.view.showRecordings(programInfos);
    }

    @Override
    public void a(Throwable throwable) {
        Logger.error(RecordingPresenter.TAG, "loadingDataByGenreIdObserver", throwable);
    }

    @Override
    public void A() {
    }
}
