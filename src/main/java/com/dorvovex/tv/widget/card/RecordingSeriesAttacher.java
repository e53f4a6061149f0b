/*
 * Copies the related broadcast ids from detail content onto the held Broadcast, replacing any
 * earlier list. It then continues with loadWithSubtitles, so the watched, downloaded and recording
 * event lookups use those ids.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.home.Broadcast;

final class RecordingSeriesAttacher implements c.a.d.j<BroadcastContent, c.a.n<Broadcast>> {
    final Broadcast recording;

    RecordingSeriesAttacher(Broadcast recording) {
        this.recording = recording;
    }

    @Override
    public c.a.n<Broadcast> apply(BroadcastContent content) throws Exception {
        recording.setRelatedBrodcastId(content.getRelatedBroadcastIds());
        return RecordingLoaders.loadWithSubtitles(recording);
    }
}
