/*
 * Receives the option list and schedule produced by RecordingOptionsLoader and replaces the
 * layout's buttons with ones for those options. The new buttons are wired to a
 * RecordingActionCallback that reads this observer's fields. The disposable it is handed goes into
 * the layout's list, so detaching the view disposes it; errors are only logged.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.util.Pair;

import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;

import java.util.List;

//receive parsed options
class RecordingOptionsObserver implements c.a.o<Pair<List<Integer>, RecordingSchedule>> {

    final RecordingButtonLayout layout;
    final String programId;
    final PlaybackCallback listener;
    /**
     * Set from bindRecording's isSeries argument; RecordingActionCallback passes it as the last
     * argument to requestRecordingState.
     */
    final boolean forceDownload;
    /**
     * The mode given to bindRecording; value 4 sends sharing through the container lookup.
     */
    final int buttonMode;

    RecordingOptionsObserver(RecordingButtonLayout layout, String programId, PlaybackCallback listener, boolean forceDownload, int buttonMode) {
        this.layout = layout;
        this.programId = programId;
        this.listener = listener;
        this.forceDownload = forceDownload;
        this.buttonMode = buttonMode;
    }

    @Override
    public void A() {

    }

    @Override
    public void a(Pair<List<Integer>, RecordingSchedule> state) {
        List<Integer> options = state.first;
        // Clearing first matters, because populateButtons only appends.
        layout.removeAllViews();
        RecordingImageButton.RecordingActionListener callback = new RecordingActionCallback(this, state);

        layout.populateButtons(options, callback, programId);

    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        // Storing the subscription lets onDetachedFromWindow dispose it.
        layout.disposables.add(disposable);
    }

    @Override
    public void a(Throwable e) {
        // Failures only log a fixed message, and the layout keeps whatever buttons it had before.
        Logger.log("RecordingButtonView", "error");
    }
}
