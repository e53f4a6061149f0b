/*
 * Starts loadWithSubtitles for each broadcast in the emitted list and gathers the per-item sources
 * through combineRecordings; loadPlaybackState uses it.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

final class RecordingPlaybackLoader implements c.a.d.j<List<Broadcast>, c.a.n<List<Broadcast>>> {
    @Override
    public c.a.n<List<Broadcast>> apply(List<Broadcast> recordings) throws Exception {
        final List<c.a.k<Broadcast>> items = new ArrayList<>();
        for (Broadcast recording : recordings) {
            items.add(RecordingLoaders.loadWithSubtitles(recording));
        }
        return RecordingLoaders.combineRecordings(items);
    }
}
