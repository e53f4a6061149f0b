/*
 * Handles completion of the request that RecordingButtonLayout.recordShow sends. On completion it
 * notifies the playback callback with the show's ID, shows a success snackbar for the added
 * recording and tracks a show/record navigation state.
 */
package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv2.R;

//recording added
class RecordAddedObserver extends LoggingObserver<Object> {

    final RecordingButtonLayout layout;
    final PlaybackCallback listener;
    final ProgramInfo show;

    RecordAddedObserver(RecordingButtonLayout layout, PlaybackCallback listener, ProgramInfo show) {
        this.layout = layout;
        this.listener = listener;
        this.show = show;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // show is read here without a check, so recordShow must pass the same non-null ProgramInfo
        // it reported.
        listener.onPlay(show.getId());
        SnackbarHelper.showSuccess(layout.getContext(), layout.getContext().getString(R.string.program_recording_added));
        NavigationTracker.getInstance().trackState("show", "record", null);
    }
}
