/*
 * Finishes a delete once the retention batch from DeleteRecordingClickListener completes. It asks
 * the presenter to go back from the recording, shows the message captured at tap time, and drops
 * any local downloads for the sent entries.
 */
package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.util.LoggingObserver;

import java.util.List;

class DeleteRecordingObserver extends LoggingObserver<Object> {

    final DeleteRecordingClickListener clickListener;
    final String message;
    final List items;

    DeleteRecordingObserver(DeleteRecordingClickListener clickListener, String message, List items) {
        this.clickListener = clickListener;
        this.message = message;
        this.items = items;
    }

    @Override
    public void onComplete() {
        super.onComplete();

        // The back request and the snackbar run before the download cleanup. They still happen
        // when no download manager exists.
        clickListener.presenter.onBackRequested(clickListener.recordingId);
        SnackbarHelper.showSuccess(clickListener.layout.getContext(), message);

        // getInstanceIfCreated is used so cleanup runs only when a download manager already
        // exists. If none has been created there are no downloads to remove, and null skips this
        // step.
        DownloadManager downloadManager = DownloadManager.getInstanceIfCreated();
        if (downloadManager != null) {
            downloadManager.removeDownloadsFor(items);
        }
    }

}
