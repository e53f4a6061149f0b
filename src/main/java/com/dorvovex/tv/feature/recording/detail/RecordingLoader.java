/*
 * Presenter for RecordingDetailFragment that fetches nothing itself: the RecordingGroup given to
 * loadMainData goes to k.b unchanged, readState calls k.b with no arguments, and both similar-item
 * methods return null.
 */
package com.dorvovex.tv.feature.recording.detail;

import c.a.k;

import com.dorvovex.tv.content.model.SimilarItem;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.base.detail.DetailFragment;
import com.dorvovex.tv.feature.base.detail.DetailPresenter;
import com.dorvovex.tv.feature.recording.RecordingGroup;

import java.util.List;

public class RecordingLoader extends DetailPresenter<RecordingGroup, Recording> {
    RecordingLoader(DetailFragment<Recording, RecordingGroup, Recording> detail) {
        super(detail);
    }

    @Override
    protected k<RecordingGroup> loadMainData(RecordingGroup item) {
        return k.b(item);
    }

    @Override
    public List<SimilarItem> extractSimilarIds(RecordingGroup capi) {
        return null;
    }

    @Override
    public k<RecordingGroup> readState(String id) {
        return k.b();
    }

    @Override
    public k<List<Recording>> loadSimilarData(List<SimilarItem> similar) {
        return null;
    }
}
