/*
 * Carries the arguments of a recording button tap until the program loads, then hands them with
 * the loaded ProgramInfo to RecordingButtonLayout.handleRecordingClick.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.util.Pair;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;

class RecordingStatusObserver extends LoggingObserver<ProgramInfo> {

    final RecordingButtonLayout layout;
    final String recordingId;
    final Pair pair;
    final PlaybackCallback presenter;
    /**
     * optionFirst and optionSecond are passed through unchanged; nothing here reads them.
     */
    final boolean optionFirst;
    final boolean optionSecond;

    RecordingStatusObserver(RecordingButtonLayout layout, String recordingId, Pair pair, PlaybackCallback presenter, boolean optionFirst, boolean optionSecond) {
        this.layout = layout;
        this.recordingId = recordingId;
        this.pair = pair;
        this.presenter = presenter;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
    }

    /**
     * Each emitted program triggers a separate handleRecordingClick call with the same stored
     * arguments, so a stream that emits twice handles the tap twice.
     */
    @Override
    public void onNext(ProgramInfo program) {
        super.onNext(program);
        layout.handleRecordingClick(recordingId, pair, presenter, program, optionFirst, optionSecond);
    }

}
