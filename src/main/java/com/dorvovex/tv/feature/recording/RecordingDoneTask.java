/*
 * Signals the owner's completion callback after the base class has handled the end of a task,
 * whether the task completes or fails.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.util.LoggingObserver;

class RecordingDoneTask extends LoggingObserver<Object> {
    final RecordingPresenter owner;
    /**
     * Called without a null check, so it must be non-null, unlike the callback in
     * RecordingTaskCallback.
     */
    final RecordingPresenter.CompletionCallback callback;

    RecordingDoneTask(RecordingPresenter owner, RecordingPresenter.CompletionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        callback.done();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        callback.done();
    }
}
