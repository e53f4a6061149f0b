/*
 * Click handler that RecordingInfoViewHolder.bind puts on the episodes link. A click hands the
 * recording and its broadcast, which can be null there, to the adapter callbacks. Only then does
 * it record the more-episodes navigation state under detail.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.feature.recording.Recording;

class EpisodesLinkClickListener implements View.OnClickListener {

    final RecordingInfoViewHolder viewHolder;
    final RecordingListAdapter.AdapterCallbacks listener;
    final Recording recording;
    final ProgramInfo broadcast;

    EpisodesLinkClickListener(final RecordingInfoViewHolder viewHolder,
            final RecordingListAdapter.AdapterCallbacks listener, final Recording recording,
            final ProgramInfo broadcast) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.recording = recording;
        this.broadcast = broadcast;
    }

    @Override
    public void onClick(final View v) {
        this.listener.onPlaybackRequested(this.recording, this.broadcast);
        NavigationTracker.getInstance().trackState("more-episodes", "detail", null);
    }
}
