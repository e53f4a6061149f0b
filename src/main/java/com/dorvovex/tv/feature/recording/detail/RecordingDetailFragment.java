/*
 * Detail screen for a Recording whose data is a RecordingGroup. newInstance stores the recording,
 * the start-player flag and the start offset as arguments, and a(View, Bundle) reads them back
 * into fields before the base setup runs. The base DetailFragment gets a RecordingListAdapter as
 * its model and a RecordingLoader as its presenter.
 */
package com.dorvovex.tv.feature.recording.detail;

import android.os.Bundle;
import android.view.View;

import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.base.detail.DetailFragment;
import com.dorvovex.tv.feature.base.detail.DetailViews;
import com.dorvovex.tv.feature.recording.RecordingGroup;

@TrackedPage("detail")
public class RecordingDetailFragment extends DetailFragment<Recording, RecordingGroup, Recording> {
    private Recording recording;

    public static RecordingDetailFragment newInstance(Recording recording, boolean startPlayer, long startOffset) {
        Bundle args = new Bundle();
        args.putSerializable("input", recording);
        args.putSerializable("input_play", startPlayer);
        args.putSerializable("input_offset", startOffset);

        RecordingDetailFragment fragment = new RecordingDetailFragment();
        fragment.m(args);
        return fragment;
    }

    @Override
    public RecordingListAdapter createModel(DetailViews views) {
        return new RecordingListAdapter(getContext(), views);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        // These reads come before super.a, so getItemId and getModelParams, which read the
        // recording field, return the passed recording rather than null if the base setup calls
        // them.
        recording = (Recording) U().getSerializable("input");
        miniPlayerStarted = U().getBoolean("input_play");
        // An absent offset yields -1; newInstance always stores one.
        miniPlayerPosition = U().getLong("input_offset", -1);
        super.a(view, savedInstanceState);
    }

    @Override
    protected String getItemId() {
        return recording.getId();
    }

    @Override
    protected Recording getModelParams() {
        return recording;
    }

    @Override
    public RecordingLoader createPresenter(DetailFragment<Recording, RecordingGroup, Recording> detail) {
        return new RecordingLoader(detail);
    }
}
