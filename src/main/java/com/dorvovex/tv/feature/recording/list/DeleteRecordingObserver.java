/*
 * Handles the recording that RecordingDetailPresenter.showSelection fetches. A result with an id
 * triggers a forced reload of that id, while a null id or an error shows the favourite state
 * instead.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.recording.model.RecordingSchedule;

class DeleteRecordingObserver implements c.a.o<RecordingSchedule>{
    final RecordingDetailPresenter presenter;

    DeleteRecordingObserver(RecordingDetailPresenter presenter) {
        this.presenter=presenter;
    }

    /**
     * Added to the presenter's list so presenter.dispose() reaches it.
     */
    @Override
    public void a(final c.a.b.b_2 disposable) {
        this.presenter.disposables.add(disposable);
    }

    @Override
    public void a(final RecordingSchedule series) {
        if (series.getId() == null) {
            this.presenter.view.showFavoriteState(true);
            return;
        }

        this.presenter.updateSelection(series.getId(), true);
    }

    @Override
    public void a(final Throwable e) {
        this.presenter.view.showFavoriteState(true);
    }

    @Override
    public void A() {

    }
}
