/*
 * Searches a RecordingSchedule for the event whose broadcast id equals the held Broadcast's id,
 * and attaches both that event and the schedule to the Broadcast. The first matching event wins.
 * With no match, a new empty event and schedule are attached instead, so both fields are always
 * set after apply.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;

final class RecordingDetailsLoader implements c.a.d.j<RecordingSchedule, Broadcast> {
    final Broadcast recording;

    RecordingDetailsLoader(Broadcast recording) {
        this.recording = recording;
    }

    @Override
    public Broadcast apply(RecordingSchedule recordingSchedule) throws Exception {
        for (BroadcastEvent event : recordingSchedule.getEvents()) {
            if (event.getBroadcastId().equals(recording.getId())) {
                recording.setRecordingEvent(event);
                recording.setRecording(recordingSchedule);
                return recording;
            }
        }
        // Using placeholders rather than null means RecordingScheduleAcceptor, which runs after
        // this step, reads a non-null recording event.
        recording.setRecordingEvent(new BroadcastEvent());
        recording.setRecording(new RecordingSchedule());
        return recording;
    }
}
