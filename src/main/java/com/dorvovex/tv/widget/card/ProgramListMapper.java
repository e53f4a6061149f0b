/*
 * Turns a list of guide Program items into Broadcast objects, one per item and in input order, by
 * converting each through ItemMapper.fromChannelProgram with the shared title map.
 * RecordingLoaders.loadRecordingsByKeys supplies it with search results.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.guide.model.Program;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProgramListMapper implements c.a.d.b_2<Map<String, LocalizedTitle>, List<Program>, List<Broadcast>> {
    @Override
    public List<Broadcast> apply(Map<String, LocalizedTitle> titles, List<Program> programs) throws Exception {
        final List<Broadcast> recordings = new ArrayList<>();
        for (Program program : programs) {
            recordings.add(ItemMapper.fromChannelProgram(program, titles));
        }
        return recordings;
    }
}
