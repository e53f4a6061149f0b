/*
 * Receives the outcome of RecordingDetailPresenter.deleteRecordingsByIds for one recording id.
 * Success forces a reload of that id. Failure asks for a non-forced reload, which updateSelection
 * skips when the last load is newer than the manager's last modification.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.util.LoggingObserver;

class DeleteRecordingSubscriber  extends LoggingObserver<Object> {
    final RecordingDetailPresenter presenter;
    final String recordingId;

    DeleteRecordingSubscriber(RecordingDetailPresenter presenter, String recordingId) {
        this.presenter=presenter;
        this.recordingId=recordingId;
    }


    @Override
    public void onComplete() {
        super.onComplete();
        this.presenter.updateSelection(this.recordingId, true);
    }

    @Override
    public void onSubscribe(final io.reactivex.disposables.Disposable d) {
        super.onSubscribe(d);
        this.presenter.disposables.add(d);
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        this.presenter.updateSelection(this.recordingId, false);
    }
}
