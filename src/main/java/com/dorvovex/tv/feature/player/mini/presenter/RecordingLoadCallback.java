/*
 * Handles the result of loading the recording that follows a closed one. A result with a broadcast
 * id is played from position -1 and tracked as continue-playing. A missing result, a result
 * without an id, or an error hides the mini player.
 */
package com.dorvovex.tv.feature.player.mini.presenter;

import c.a.o;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.feature.recording.RecordingListItem;

class RecordingLoadCallback implements o<RecordingListItem> {
    final RecordingPlaybackSource owner;

    RecordingLoadCallback(RecordingPlaybackSource owner) {

        this.owner = owner;
    }

    @Override
    public void a(c.a.b.b_2 subscription) {

    }

    @Override
    public void a(RecordingListItem pushRecording) {
        if (pushRecording != null && pushRecording.getBroadcastId() != null) {
            // play can still ignore the item, for example while the activity is in multi-window
            // mode.
            MiniPlayerManager.getInstance().play(-1, pushRecording);

            NavigationTracker.getInstance().trackState("continue-playing", "player", null);
        } else {
            MiniPlayerManager.getInstance().hidePlayer();
        }
    }

    @Override
    public void a(Throwable e) {
        MiniPlayerManager.getInstance().hidePlayer();
    }

    @Override
    public void A() {

    }
}
