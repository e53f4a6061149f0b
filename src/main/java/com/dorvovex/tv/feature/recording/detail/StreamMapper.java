/*
 * Step of RecordingStore.loadById that turns a ContentDetail from the EPG lookup into ProgramInfo
 * by delegating to the owning store's loadDetails.
 */
package com.dorvovex.tv.feature.recording.detail;

import c.a.d.j;
import c.a.n;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.detail.ProgramInfo;

class StreamMapper implements j<ContentDetail, n<ProgramInfo>> {
    final RecordingStore owner;

    StreamMapper(RecordingStore owner) {
        this.owner = owner;
    }

    @Override
    public n<ProgramInfo> apply(ContentDetail item) throws Exception {
        return owner.loadDetails(item);
    }
}
