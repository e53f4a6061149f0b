/*
 * Stores a BroadcastEvent on the Broadcast given at construction and returns that same instance;
 * loadEpisodes uses it after looking up recordings by the related broadcast ids.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.recording.model.BroadcastEvent;

final class RecordingDetailAttacher implements c.a.d.j<BroadcastEvent, Broadcast> {
    final Broadcast recording;

    RecordingDetailAttacher(Broadcast recording) {
        this.recording = recording;
    }

    @Override
    public Broadcast apply(BroadcastEvent event) throws Exception {
        recording.setRecordingEvent(event);
        return recording;
    }
}
