/*
 * Receives the outcome of RecordingDetailPresenter.showTabs, the batch retention change for the
 * marked items. On completion it either shows the favourite state or force-reloads the group, and
 * then drops local downloads of the items. On failure it asks for a non-forced reload.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.util.LoggingObserver;

import java.util.List;

class BatchDeleteSubscriber extends LoggingObserver<Object> {
    final RecordingDetailPresenter presenter;
    /**
     * The group's event count as passed to showTabs, compared with items.size() to tell whether
     * the whole group was removed.
     */
    final int index;
    final List items;
    final String groupId;

    BatchDeleteSubscriber(RecordingDetailPresenter presenter, int index, List items, String groupId) {
        this.presenter=presenter;
        this.index=index;
        this.items=items;
        this.groupId=groupId;
    }


    @Override
    public void onComplete() {
        super.onComplete();
        // Equal counts, e.g. five events and five items, mean nothing is left to reload.
        if (this.index == this.items.size()) {
            this.presenter.view.showFavoriteState(true);
        } else {
            this.presenter.updateSelection(this.groupId, true);
        }

        // Downloads are removed only when a DownloadManager already exists; otherwise this step is
        // skipped.
        DownloadManager downloadManager = DownloadManager.getInstanceIfCreated();
        if (downloadManager != null) {
            downloadManager.removeDownloadsFor(this.items);
        }
    }

    @Override
    public void onSubscribe(final io.reactivex.disposables.Disposable d) {
        super.onSubscribe(d);
        this.presenter.disposables.add(d);
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        // Not forced, so updateSelection drops it when the last load is newer than the manager's
        // last modification.
        this.presenter.updateSelection(this.groupId, false);
    }
}
