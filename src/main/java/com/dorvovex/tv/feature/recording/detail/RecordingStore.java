/*
 * Repository for RecordingDetailScreen that builds its data through a chain. readState fetches the
 * recording info for the id, ContentLoader loads the ProgramInfo with loadById, ContentResolver
 * fetches its channel, and PlaybackInfoMapper joins a RecordingListItem and the ProgramInfo into
 * one l.
 */
package com.dorvovex.tv.feature.recording.detail;

import a.b.h.i.l;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.SimilarItem;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.feature.base.detail.DetailRepository;
import com.dorvovex.tv.feature.base.detail.ItemListener;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

class RecordingStore extends DetailRepository<l<RecordingListItem, ProgramInfo>> {
    RecordingStore(ItemListener<l<RecordingListItem, ProgramInfo>, Broadcast> listener) {
        super(listener);
    }

    final k<ProgramInfo> loadById(String id) {
        // EPG entries for the id become ProgramInfo through StreamMapper, an empty ProgramInfo is
        // handed to d, and ItemEnricher then sets the watched and downloaded flags for the same
        // id.
        return ServiceLocator.epgService.getItemsByIds(id)
                .a(new StreamMapper(this))
                .d(new ProgramInfo())
                .a(new ItemEnricher(this, id));
    }

    @Override
    protected k<l<RecordingListItem, ProgramInfo>> loadMainData(l<RecordingListItem, ProgramInfo> item) {
        return k.b(item);
    }

    @Override
    public List<SimilarItem> extractSimilarIds(l<RecordingListItem, ProgramInfo> overview) {
        // A null overview or a null b yields an empty list instead of null.
        return overview != null && overview.b != null
                ? overview.b.getSimilars()
                : new ArrayList<>();
    }

    @Override
    public k<l<RecordingListItem, ProgramInfo>> readState(String recordingId) {
        return ServiceLocator.recordingManager.getRecordingInfo(recordingId).a(new ContentLoader(this, recordingId));
    }
}
