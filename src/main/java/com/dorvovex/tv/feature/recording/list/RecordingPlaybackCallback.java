/*
 * Playback callback for the list adapter. onPlay asks the presenter to refresh the selection for
 * the current series. onBackRequested decides whether the user stays on the series page after
 * playback or leaves it.
 */
package com.dorvovex.tv.feature.recording.list;

import android.content.Context;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.Alarm;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv.feature.main.MainActivity;

class RecordingPlaybackCallback implements PlaybackCallback {

    final RecordingSeriesFragment fragment;

    RecordingPlaybackCallback(RecordingSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlay(String playbackId) {
        // recording is null after onTrackingStart() until it is reloaded, and the refresh is skipped then.
        if (fragment.recording != null) {
            fragment.presenter.updateSelection(fragment.recording.getId(), true);
        }
    }

    @Override
    public void onBackRequested(String playbackId) {
        // Without an adapter the item count cannot be read, so the request is ignored.
        if (fragment.adapter == null) {
            return;
        }

        Context context = fragment.getContext();
        // The context may not be a MainActivity; in that case the orientation, event bus and back
        // steps below are all skipped.
        MainActivity mainActivity = context instanceof MainActivity ? (MainActivity) context : null;
        // Stays on the page while other items remain, otherwise leaves it
        if (fragment.adapter.getItemCount() > 1) {
            if (mainActivity != null && mainActivity.getOrientationHelper() != null) {
                mainActivity.getOrientationHelper().setControlsVisible(true);
            }
            onPlay(playbackId);
        } else {
            // Before going back, an Alarm is posted on the event bus; EventConsumer handles an
            // Alarm by reloading the default selection.
            if (mainActivity != null && mainActivity.getApplication() != null) {
                ((Application) mainActivity.getApplication()).getEventBus().post(new Alarm());
            }

            if (mainActivity != null) {
                mainActivity.onBackPressed();
            }
        }
    }
}
