/*
 * First step after RecordingStore.readState fetches a RecordingSchedule: apply loads the
 * ProgramInfo for the same recording id through owner.loadById, then passes that result and the
 * schedule on to a ContentResolver.
 */
package com.dorvovex.tv.feature.recording.detail;

import a.b.h.i.l;

import c.a.d.j;
import c.a.n;

import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.feature.recording.RecordingListItem;

class ContentLoader implements j<RecordingSchedule, n<l<RecordingListItem, ProgramInfo>>> {
    final String id;
    final RecordingStore owner;

    ContentLoader(RecordingStore owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public n<l<RecordingListItem, ProgramInfo>> apply(RecordingSchedule schedule) throws Exception {
        return owner.loadById(id).a(new ContentResolver(this, schedule));
    }
}
