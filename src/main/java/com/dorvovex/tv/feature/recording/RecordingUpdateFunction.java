/*
 * Stores each incoming BroadcastEvent on the ProgramInfo given at construction and returns that
 * same instance.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.detail.ProgramInfo;

final class RecordingUpdateFunction implements c.a.d.j<BroadcastEvent, ProgramInfo> {

    final ProgramInfo recording;

    RecordingUpdateFunction(ProgramInfo recording) {
        this.recording = recording;
    }

    @Override
    public ProgramInfo apply(BroadcastEvent event) throws Exception {
        recording.setRecordingEvent(event);
        return recording;
    }

}
