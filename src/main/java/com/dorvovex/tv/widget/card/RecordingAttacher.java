/*
 * Stores a RecordingSchedule on the Broadcast given at construction and returns that same
 * instance, so the caller's object is changed in place; loadSeries uses it for recording info.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.recording.model.RecordingSchedule;

final class RecordingAttacher implements c.a.d.j<RecordingSchedule, Broadcast> {
    final Broadcast recording;

    RecordingAttacher(Broadcast recording) {
        this.recording = recording;
    }

    @Override
    public Broadcast apply(RecordingSchedule schedule) throws Exception {
        recording.setRecording(schedule);
        return recording;
    }
}
