/*
 * Turns fetched content details into ProgramInfo items and adds a bare item for each requested id
 * that returned no content. Every item gets its recording state updated. When fromCache is true,
 * each found item is also passed through loadRecordingItem. All sources are then merged by
 * ItemListMapper into one list.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.content.model.ContentDetail;

import java.util.ArrayList;
import java.util.List;

final class RecordingsCombiner2 implements c.a.d.j<List<ContentDetail>, c.a.n<List<ProgramInfo>>> {

    final List ids;
    final Boolean fromCache;

    RecordingsCombiner2(List ids, Boolean cached) {
        this.ids = ids;
        this.fromCache = cached;
    }

    @Override
    public c.a.n<List<ProgramInfo>> apply(List<ContentDetail> contents) throws Exception {
        List otherObservables = new ArrayList<>();

        for (ContentDetail dc : contents) {
            ProgramInfo i = ChannelMapper.fromProgram(dc);
            // Removes each found id from the ids list itself, so the caller's list changes and
            // only the missing ids remain. For example, ids [a, b, c] with content for a and c
            // leave [b].
            ids.remove(i.getId());
            RecordingRepository.updateRecordingState(i);
            otherObservables.add(fromCache? RecordingRepository.loadRecordingItem(i) : c.a.k.b(i));
        }

        if (ids != null && !ids.isEmpty()) {
            for (String id : (List<String>) ids) {
                // A missing id becomes a ProgramInfo with only its id set before its state is
                // updated.
                ProgramInfo i = new ProgramInfo();
                i.setId(id);
                RecordingRepository.updateRecordingState(i);
                otherObservables.add(c.a.k.b(i));
            }
        }
        return c.a.k.a(otherObservables, new ItemListMapper(this));
    }
}
