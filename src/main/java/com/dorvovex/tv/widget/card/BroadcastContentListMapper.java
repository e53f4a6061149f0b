/*
 * Turns a list of BroadcastContent items into Broadcast objects, one per item and in input order,
 * by converting each through ContentMapper.fromSeries with the shared title map.
 * RecordingLoaders.loadRecordingsByFilter supplies it with detail results, and an empty input list
 * gives an empty result.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BroadcastContentListMapper implements c.a.d.b_2<Map<String, LocalizedTitle>, List<BroadcastContent>, List<Broadcast>> {
    @Override
    public List<Broadcast> apply(Map<String, LocalizedTitle> titles, List<BroadcastContent> programs) throws Exception {
        final List<Broadcast> recordings = new ArrayList<>();
        for (BroadcastContent program : programs) {
            recordings.add(ContentMapper.fromSeries(program, titles));
        }
        return recordings;
    }
}
