/*
 * Mapping function that passes each RecordingSchedule, together with the captured ProgramInfo, to
 * DetailRepository.bindFirstEpisodeFor. It returns that same ProgramInfo rather than a new object.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.recording.model.RecordingSchedule;

class ItemDetailsMapper implements c.a.d.j<RecordingSchedule, ProgramInfo> {

    final DetailRepository owner;
    final ProgramInfo item;

    ItemDetailsMapper(DetailRepository detailRepository, ProgramInfo programInfo) {
        this.owner = detailRepository;
        this.item = programInfo;
    }

    @Override
    public ProgramInfo apply(RecordingSchedule o) throws Exception {
        DetailRepository.bindFirstEpisodeFor(owner, o, item);
        return item;
    }
}
