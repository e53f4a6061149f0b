/*
 * Turns broadcast events, together with localized titles and channels, into episode-level
 * Recording entries, one entry per event.
 */
package com.dorvovex.tv.feature.recording;

import c.a.d.e_2;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.recording.model.BroadcastEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class RecordingsMapper implements e_2<List<BroadcastEvent>, Map<String, LocalizedTitle>, List<Channel>, List<Recording>> {
    final RecordingPresenter owner;

    RecordingsMapper(RecordingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public List<Recording> a(List<BroadcastEvent> broadcastEvents, Map<String, LocalizedTitle> localizedTitleMap, List<Channel> channels) throws Exception {
        List<Recording> recordings = new ArrayList<>();
        for (BroadcastEvent event : broadcastEvents) {
            Recording recording = RecordingItemMapper2.buildEpisodeItem(event, localizedTitleMap, channels);
            recordings.add(recording);
        }
        // Reverse natural order means entries ranked A < B < C come out as C, B, A. An empty event
        // list yields an empty result.
        Collections.sort(recordings, Collections.reverseOrder());
        return recordings;
    }
}
