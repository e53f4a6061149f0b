package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.feature.recording.Recording;

/**
 * Widens the list to the whole series when the user asks for older recordings.
 */
class SeriesRetryCallback implements RecordingListAdapter.RetryCallback {

    final RecordingSeriesFragment fragment;

    SeriesRetryCallback(RecordingSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // Restores the recording from the arguments when it was cleared
        if (fragment.recording == null && fragment.U() != null) {
            fragment.recording =  (Recording) fragment.U().getSerializable("key_ui_recording_series");
        }
        if (fragment.recording != null) {
            // Uses the global series id instead of the recording id.
            fragment.presenter.showSelection(String.valueOf(fragment.recording.getGlobalSeriesId()), true);
            NavigationTracker.getInstance().trackState("show-older-recordings", "recordings", null);
            // Lets ArchiveClickListener report an archive of the whole series. onTrackingStart() clears it.
            fragment.seriesWide = true;
        }
    }
}
