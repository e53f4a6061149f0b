/*
 * Takes the channel that loadRecording looked up for a broadcast and continues with
 * loadRecordingDetails, which uses that channel for replay start and the availability check.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.model.channel.Channel;

final class RecordingSeriesLoader implements c.a.d.j<Channel, c.a.k<Broadcast>> {
    final Broadcast recording;

    RecordingSeriesLoader(Broadcast recording) {
        this.recording = recording;
    }

    @Override
    public c.a.k<Broadcast> apply(Channel channel) {
        return RecordingLoaders.loadRecordingDetails(recording, channel);
    }
}
