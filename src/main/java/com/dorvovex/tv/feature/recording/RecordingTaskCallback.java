/*
 * Finishes a recording task for a list of items. On completion it signals the callback, reloads
 * the presenter's data, and drops downloads for those items. On error it only signals the
 * callback, and the callback may be null in both cases.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.util.LoggingObserver;

import java.util.List;

class RecordingTaskCallback extends LoggingObserver<Object> {
    final RecordingPresenter fragment;
    final RecordingPresenter.CompletionCallback callback;
    final List items;

    RecordingTaskCallback(RecordingPresenter fragment, RecordingPresenter.CompletionCallback callback, List items) {
        this.fragment = fragment;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (callback != null) {
            callback.done();
        }
        fragment.reloadData();
        // Downloads are removed only when getInstanceIfCreated returns a manager; a null result
        // skips the step.
        DownloadManager manager = DownloadManager.getInstanceIfCreated();
        if (manager != null) {
            manager.removeDownloadsFor(items);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (callback != null) {
            callback.done();
        }
    }
}
